/*
 * Carries a list of LeaveApproval records with an int total beside it, each record a flat set of
 * String fields behind plain accessors. No field is parsed or checked, so LEAVE_START_TIME,
 * LEAVE_END_TIME, LEAVE_STATE and the IDs reach callers exactly as the response held them.
 * LeaveApproval has every field of LeaveHistoryResponse.LeaveHistory plus BAK_NAME,
 * CORPORATION_ID, LEAVE_START_TIME, LEAVE_END_TIME and LEAVE_WHYS. The two types share no base
 * class, so a field added to one does not appear in the other.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class LeaveApprovalResponse extends BaseResponse {

    /**
     * total is an int, so it reads 0 when never set; it is stored apart from key and need not
     * equal the list's size.
     */
    private int total;

    /**
     * getKey hands back this list itself rather than a copy, so edits through it change this
     * response; it is null until set.
     */
    private List<LeaveApproval> key;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(List<LeaveApproval> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public List<LeaveApproval> getKey() {
        return key;
    }

    /**
     * LeaveApproval is an inner class, so outside this class a new instance needs an enclosing
     * response, as in response.new LeaveApproval(). Each of its sixteen fields has exactly one
     * getter and one setter, with no logic in either.
     */
    public class LeaveApproval {
        private String USER_FACE;
        private String BAK_NAME;
        private String DEPARTMENT_ID;
        private String LEAVE_TYPE_ID;
        private String CORPORATION_ID;
        private String LEAVE_TYPE_NAME;
        private String LEAVE_USER;
        private String RN;
        private String USER_LEAVE_ID;
        private String LEAVE_END_TIME;
        private String USER_NAME;
        private String INTIME;
        /**
         * LEAVE_START_TIME and LEAVE_END_TIME are separate strings, and nothing here enforces any
         * order between them.
         */
        private String LEAVE_START_TIME;
        private String LEAVE_STATE;
        private String LEAVE_WHYS;
        private String DEPARTMENT_NAME;

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public void setLEAVE_TYPE_ID(String LEAVE_TYPE_ID) {
            this.LEAVE_TYPE_ID = LEAVE_TYPE_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public void setLEAVE_TYPE_NAME(String LEAVE_TYPE_NAME) {
            this.LEAVE_TYPE_NAME = LEAVE_TYPE_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setUSER_LEAVE_ID(String USER_LEAVE_ID) {
            this.USER_LEAVE_ID = USER_LEAVE_ID;
        }

        public void setLEAVE_STATE(String LEAVE_STATE) {
            this.LEAVE_STATE = LEAVE_STATE;
        }

        public void setLEAVE_END_TIME(String LEAVE_END_TIME) {
            this.LEAVE_END_TIME = LEAVE_END_TIME;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setLEAVE_WHYS(String LEAVE_WHYS) {
            this.LEAVE_WHYS = LEAVE_WHYS;
        }

        public void setLEAVE_USER(String LEAVE_USER) {
            this.LEAVE_USER = LEAVE_USER;
        }

        public void setLEAVE_START_TIME(String LEAVE_START_TIME) {
            this.LEAVE_START_TIME = LEAVE_START_TIME;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public String getLEAVE_TYPE_ID() {
            return LEAVE_TYPE_ID;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public String getLEAVE_TYPE_NAME() {
            return LEAVE_TYPE_NAME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getUSER_LEAVE_ID() {
            return USER_LEAVE_ID;
        }

        public String getLEAVE_STATE() {
            return LEAVE_STATE;
        }

        public String getLEAVE_END_TIME() {
            return LEAVE_END_TIME;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getLEAVE_WHYS() {
            return LEAVE_WHYS;
        }

        public String getLEAVE_USER() {
            return LEAVE_USER;
        }

        public String getLEAVE_START_TIME() {
            return LEAVE_START_TIME;
        }

        public String getRN() {
            return RN;
        }
    }

}
