package com.galdelio.eight.common.response;

import java.util.List;

/**
 * Unlike AttenHistoryResponse, the records here are a flat list with a separate int total. Nothing
 * ties total to key.size(), and total is 0 until set.
 */
public class AttenTodayResponse extends BaseResponse {

    private int total;
    private List<AttenToday> key;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AttenToday> getKey() {
        return key;
    }

    public void setKey(List<AttenToday> key) {
        this.key = key;
    }

    /**
     * This static nested class shares most fields with AttenHistoryResponse.Atten but is a
     * separate type. It adds SIGN_IN_ORDER and WORK_WEEK and lacks PIC_PASH and SIGN_IN_MSG, so
     * neither type can be assigned to the other.
     */
    public static class AttenToday {
        private String IP_ADDRESS;
        /**
         * SIGN_IN_ORDER is a String, so ordering by it compares text: "10" sorts before "9" unless
         * the value is parsed first.
         */
        private String SIGN_IN_ORDER;
        /**
         * SIGN_IN_TIME, WORK_TIME and SIGN_TIME_RANGE are all Strings, so comparing a sign-in with
         * the work time needs parsing.
         */
        private String SIGN_IN_TIME;
        private String SIGN_IN_ID;
        private String IS_IN_RANGE;
        private String TEAM;
        private String USER_ID;
        private String WORK_WEEK;
        private String LOCALITY_XY;
        private String LOCALITY_ADDRESS;
        private String SIGN_TIME_RANGE;
        private String WORK_TIME;

        public String getIP_ADDRESS() {
            return IP_ADDRESS;
        }

        public void setIP_ADDRESS(String IP_ADDRESS) {
            this.IP_ADDRESS = IP_ADDRESS;
        }

        public String getIS_IN_RANGE() {
            return IS_IN_RANGE;
        }

        public void setIS_IN_RANGE(String IS_IN_RANGE) {
            this.IS_IN_RANGE = IS_IN_RANGE;
        }

        public String getLOCALITY_ADDRESS() {
            return LOCALITY_ADDRESS;
        }

        public void setLOCALITY_ADDRESS(String LOCALITY_ADDRESS) {
            this.LOCALITY_ADDRESS = LOCALITY_ADDRESS;
        }

        public String getLOCALITY_XY() {
            return LOCALITY_XY;
        }

        public void setLOCALITY_XY(String LOCALITY_XY) {
            this.LOCALITY_XY = LOCALITY_XY;
        }

        public String getSIGN_IN_ID() {
            return SIGN_IN_ID;
        }

        public void setSIGN_IN_ID(String SIGN_IN_ID) {
            this.SIGN_IN_ID = SIGN_IN_ID;
        }

        public String getSIGN_IN_ORDER() {
            return SIGN_IN_ORDER;
        }

        public void setSIGN_IN_ORDER(String SIGN_IN_ORDER) {
            this.SIGN_IN_ORDER = SIGN_IN_ORDER;
        }

        public String getSIGN_IN_TIME() {
            return SIGN_IN_TIME;
        }

        public void setSIGN_IN_TIME(String SIGN_IN_TIME) {
            this.SIGN_IN_TIME = SIGN_IN_TIME;
        }

        public String getSIGN_TIME_RANGE() {
            return SIGN_TIME_RANGE;
        }

        public void setSIGN_TIME_RANGE(String SIGN_TIME_RANGE) {
            this.SIGN_TIME_RANGE = SIGN_TIME_RANGE;
        }

        public String getTEAM() {
            return TEAM;
        }

        public void setTEAM(String TEAM) {
            this.TEAM = TEAM;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getWORK_TIME() {
            return WORK_TIME;
        }

        public void setWORK_TIME(String WORK_TIME) {
            this.WORK_TIME = WORK_TIME;
        }

        public String getWORK_WEEK() {
            return WORK_WEEK;
        }

        public void setWORK_WEEK(String WORK_WEEK) {
            this.WORK_WEEK = WORK_WEEK;
        }
    }
}
