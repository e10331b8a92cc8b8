/*
 * Reply that carries a user's list of reported positions in key, alongside the stat and msg
 * inherited from BaseResponse.
 */
package com.galdelio.eight.common.response;

import java.util.List;

/**
 * The positions a user's app reported (see LocationUtils), oldest first.
 */
public class TrackResponse extends BaseResponse {

    /**
     * Stays null until a reply fills it, so callers should check it before iterating.
     */
    private List<Track> key;

    public List<Track> getKey() {
        return key;
    }

    /**
     * Every value, including the coordinates and the time, is kept as a string, so a caller must
     * parse it before doing any arithmetic or drawing it on a map.
     */
    public static class Track {
        private String LONGITUDE;
        private String LATITUDE;
        private String ADDRESS;
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String LOC_TIME;

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getLOC_TIME() {
            return LOC_TIME;
        }
    }
}
