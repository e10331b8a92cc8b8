/*
 * Pairs an int total with a list of SignNum records under key. Each SignNum holds six strings:
 * company address, locality coordinates, sign-in range, team, work time and work week.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class SignNumResponse extends BaseResponse {

    /**
     * Reads 0 until setTotal runs, and is never derived from the size of key.
     */
    private int total;

    private List<SignNum> key;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SignNum> getKey() {
        return key;
    }

    public void setKey(List<SignNum> key) {
        this.key = key;
    }

    /**
     * Static nested class, so a SignNum can be created on its own. SIGN_IN_RANGE and LOCALITY_XY
     * are strings, so any distance calculation must parse them first and handle null.
     */
    public static class SignNum {
        private String COMPANY_ADDRESS;
        private String LOCALITY_XY;
        private String SIGN_IN_RANGE;
        private String TEAM;
        private String WORK_TIME;
        private String WORK_WEEK;

        public String getCOMPANY_ADDRESS() {
            return COMPANY_ADDRESS;
        }

        public void setCOMPANY_ADDRESS(String COMPANY_ADDRESS) {
            this.COMPANY_ADDRESS = COMPANY_ADDRESS;
        }

        public String getLOCALITY_XY() {
            return LOCALITY_XY;
        }

        public void setLOCALITY_XY(String LOCALITY_XY) {
            this.LOCALITY_XY = LOCALITY_XY;
        }

        public String getSIGN_IN_RANGE() {
            return SIGN_IN_RANGE;
        }

        public void setSIGN_IN_RANGE(String SIGN_IN_RANGE) {
            this.SIGN_IN_RANGE = SIGN_IN_RANGE;
        }

        public String getTEAM() {
            return TEAM;
        }

        public void setTEAM(String TEAM) {
            this.TEAM = TEAM;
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
