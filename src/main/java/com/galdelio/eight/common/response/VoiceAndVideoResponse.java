/*
 * Carries audio and video records: a BaseResponse subclass whose key field holds a list of Voice
 * entries. Each entry has a group of SOUND_ fields, a group of VIDEO_ fields, and USER_ID and
 * CHECK_USER_ID. All thirteen fields are Strings with a plain getter and setter, so sizes, times,
 * dates and paths pass through as unparsed text. Any field is null when its setter was never
 * called.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class VoiceAndVideoResponse extends BaseResponse {

    /**
     * Null until setKey runs, and setKey keeps the given list reference, so the caller and this
     * response share one list.
     */
    private List<Voice> key;

    public void setKey(List<Voice> key) {
        this.key = key;
    }

    public List<Voice> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so a Voice can only be built through an enclosing
     * VoiceAndVideoResponse, as outer.new Voice(), and it holds a reference to that object.
     */
    public class Voice{

        /**
         * The sound and video values sit side by side in one object and nothing here ties them
         * together, so an entry may have only one group filled in while the other stays null.
         */
        private String SOUND_CHECK_ID;
        private String USER_ID;
        private String SOUND_CHECK_PATH;
        /**
         * Kept as text with no unit stated, so size and time values compare as strings unless a
         * caller parses them: "100" sorts before "99".
         */
        private String SOUND_TRANSCRIBE_SIZE;
        private String SOUND_CHECK_DATE;
        private String SOUND_TRANSCRIBE_TIME;
        private String CHECK_USER_ID;
        private String VIDEO_TRANSCRIBE_TIME;
        private String VIDEO_CHECK_PATH;
        private String VIDEO_TRANSCRIBE_SPEC;
        private String VIDEO_CHECK_DATE;
        private String VIDEO_CHECK_ID;
        private String VIDEO_TRANSCRIBE_SIZE;


        /**
         * Each parameter shadows the field of the same name, which is why every setter assigns
         * through this.; a bare SOUND_TRANSCRIBE_SIZE = SOUND_TRANSCRIBE_SIZE would assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setSOUND_TRANSCRIBE_SIZE(String SOUND_TRANSCRIBE_SIZE) {
            this.SOUND_TRANSCRIBE_SIZE = SOUND_TRANSCRIBE_SIZE;
        }
        public void setSOUND_CHECK_ID(String SOUND_CHECK_ID) {
            this.SOUND_CHECK_ID = SOUND_CHECK_ID;
        }
        public void setSOUND_CHECK_PATH(String SOUND_CHECK_PATH) {
            this.SOUND_CHECK_PATH = SOUND_CHECK_PATH;
        }
        public void setSOUND_CHECK_DATE(String SOUND_CHECK_DATE) {
            this.SOUND_CHECK_DATE = SOUND_CHECK_DATE;
        }
        public void setSOUND_TRANSCRIBE_TIME(String SOUND_TRANSCRIBE_TIME) {
            this.SOUND_TRANSCRIBE_TIME = SOUND_TRANSCRIBE_TIME;
        }

        public String getSOUND_TRANSCRIBE_SIZE() {
            return SOUND_TRANSCRIBE_SIZE;
        }
        public String getSOUND_CHECK_ID() {
            return SOUND_CHECK_ID;
        }
        public String getSOUND_CHECK_PATH() {
            return SOUND_CHECK_PATH;
        }
        public String getSOUND_CHECK_DATE() {
            return SOUND_CHECK_DATE;
        }
        public String getSOUND_TRANSCRIBE_TIME() {
            return SOUND_TRANSCRIBE_TIME;
        }

        public void setVIDEO_TRANSCRIBE_TIME(String VIDEO_TRANSCRIBE_TIME) {
            this.VIDEO_TRANSCRIBE_TIME = VIDEO_TRANSCRIBE_TIME;
        }
        public void setVIDEO_CHECK_PATH(String VIDEO_CHECK_PATH) {
            this.VIDEO_CHECK_PATH = VIDEO_CHECK_PATH;
        }
        public void setVIDEO_TRANSCRIBE_SPEC(String VIDEO_TRANSCRIBE_SPEC) {
            this.VIDEO_TRANSCRIBE_SPEC = VIDEO_TRANSCRIBE_SPEC;
        }
        public void setVIDEO_CHECK_DATE(String VIDEO_CHECK_DATE) {
            this.VIDEO_CHECK_DATE = VIDEO_CHECK_DATE;
        }
        public void setVIDEO_CHECK_ID(String VIDEO_CHECK_ID) {
            this.VIDEO_CHECK_ID = VIDEO_CHECK_ID;
        }
        public void setVIDEO_TRANSCRIBE_SIZE(String VIDEO_TRANSCRIBE_SIZE) {
            this.VIDEO_TRANSCRIBE_SIZE = VIDEO_TRANSCRIBE_SIZE;
        }
        public void setCHECK_USER_ID(String CHECK_USER_ID) {
            this.CHECK_USER_ID = CHECK_USER_ID;
        }
        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getVIDEO_TRANSCRIBE_TIME() {
            return VIDEO_TRANSCRIBE_TIME;
        }
        public String getVIDEO_CHECK_PATH() {
            return VIDEO_CHECK_PATH;
        }
        public String getVIDEO_TRANSCRIBE_SPEC() {
            return VIDEO_TRANSCRIBE_SPEC;
        }
        public String getVIDEO_CHECK_DATE() {
            return VIDEO_CHECK_DATE;
        }
        public String getVIDEO_CHECK_ID() {
            return VIDEO_CHECK_ID;
        }
        public String getVIDEO_TRANSCRIBE_SIZE() {
            return VIDEO_TRANSCRIBE_SIZE;
        }
        public String getCHECK_USER_ID() {
            return CHECK_USER_ID;
        }
        public String getUSER_ID() {
            return USER_ID;
        }

    }
}
