/*
 * Carries a list of work time settings: a BaseResponse subclass whose key field holds WorkTime
 * entries. Each entry is a flat set of String values with a getter and setter per field. Times,
 * ranges and flags pass through as text and are not parsed or checked here. Any field stays null
 * until its setter is called.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class WorkTimeResponse extends BaseResponse {
    /**
     * Null until setKey runs, and setKey keeps the caller's list reference rather than a copy, so
     * changes made through either side are visible to the other.
     */
    private List<WorkTime> key;

    public List<WorkTime> getKey() {
        return key;
    }

    public void setKey(List<WorkTime> key) {
        this.key = key;
    }

    /**
     * Static nested class, unlike VisitDetail and Voice, so a WorkTime can be created with new
     * WorkTimeResponse.WorkTime() without an enclosing response and holds no reference to one.
     */
    public static class WorkTime{
        private String COMPANY_ADDRESS;
        private String WORK_TIME;
        private String WORK_WEEK;
        private String TEAM;
        private String USER_ID;
        private String LASTGOLAST;
        private String OVERDUE_TIME;
        private String IS_OFFDUDY_KA;
        private String LOCALITY_XY;
        private String ATTENDANCE_ID;
        private String BAK;
        /**
         * Kept as text with no unit given here, so a caller using it as a number must parse it
         * first and must handle null when it was never set.
         */
        private String SIGN_IN_RANGE;
        private String FLEXIBLE_TIME;

        public String getBAK() {
            return BAK;
        }

        /**
         * The parameter shares the field's name, so the assignment must go through this.BAK; a
         * bare BAK = BAK would assign the parameter to itself, and every setter below relies on
         * the same pattern.
         */
        public void setBAK(String BAK) {
            this.BAK = BAK;
        }

        public String getATTENDANCE_ID() {
            return ATTENDANCE_ID;
        }

        public void setATTENDANCE_ID(String ATTENDANCE_ID) {
            this.ATTENDANCE_ID = ATTENDANCE_ID;
        }

        public String getCOMPANY_ADDRESS() {
            return COMPANY_ADDRESS;
        }

        public void setCOMPANY_ADDRESS(String COMPANY_ADDRESS) {
            this.COMPANY_ADDRESS = COMPANY_ADDRESS;
        }

        public String getFLEXIBLE_TIME() {
            return FLEXIBLE_TIME;
        }

        public void setFLEXIBLE_TIME(String FLEXIBLE_TIME) {
            this.FLEXIBLE_TIME = FLEXIBLE_TIME;
        }

        public String getIS_OFFDUDY_KA() {
            return IS_OFFDUDY_KA;
        }

        public void setIS_OFFDUDY_KA(String IS_OFFDUDY_KA) {
            this.IS_OFFDUDY_KA = IS_OFFDUDY_KA;
        }

        public String getLASTGOLAST() {
            return LASTGOLAST;
        }

        public void setLASTGOLAST(String LASTGOLAST) {
            this.LASTGOLAST = LASTGOLAST;
        }

        public String getLOCALITY_XY() {
            return LOCALITY_XY;
        }

        public void setLOCALITY_XY(String LOCALITY_XY) {
            this.LOCALITY_XY = LOCALITY_XY;
        }

        public String getOVERDUE_TIME() {
            return OVERDUE_TIME;
        }

        public void setOVERDUE_TIME(String OVERDUE_TIME) {
            this.OVERDUE_TIME = OVERDUE_TIME;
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
