/*
 * Carries a list of LeaveHistory records and an int total, each record a flat set of eleven String
 * fields behind plain getters and setters. Values are held as given, with no parsing of INTIME or
 * LEAVE_STATE and no check that total matches the list length. Every LeaveHistory field also
 * exists in LeaveApprovalResponse.LeaveApproval, but that is a separate type, so data moved
 * between the two must be copied field by field.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class LeaveHistoryResponse extends BaseResponse {

    /**
     * A primitive total stays 0 when never set, so 0 cannot be told apart from a value that was
     * never sent.
     */
    private int total;

    /**
     * getKey returns this list by reference, so changes to it change the response; it is null
     * until set.
     */
    private List<LeaveHistory> key;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(List<LeaveHistory> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public List<LeaveHistory> getKey() {
        return key;
    }

    /**
     * LeaveHistory is an inner class, so building one directly needs an enclosing
     * LeaveHistoryResponse, as in response.new LeaveHistory().
     */
    public class LeaveHistory {
        private String USER_FACE;
        private String DEPARTMENT_NAME;
        private String LEAVE_STATE;
        private String LEAVE_TYPE_ID;
        private String DEPARTMENT_ID;
        private String INTIME;
        private String LEAVE_TYPE_NAME;
        private String LEAVE_USER;
        private String USER_NAME;
        private String RN;
        private String USER_LEAVE_ID;

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public void setLEAVE_STATE(String LEAVE_STATE) {
            this.LEAVE_STATE = LEAVE_STATE;
        }

        public void setLEAVE_TYPE_ID(String LEAVE_TYPE_ID) {
            this.LEAVE_TYPE_ID = LEAVE_TYPE_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setLEAVE_TYPE_NAME(String LEAVE_TYPE_NAME) {
            this.LEAVE_TYPE_NAME = LEAVE_TYPE_NAME;
        }

        public void setLEAVE_USER(String LEAVE_USER) {
            this.LEAVE_USER = LEAVE_USER;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public void setUSER_LEAVE_ID(String USER_LEAVE_ID) {
            this.USER_LEAVE_ID = USER_LEAVE_ID;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public String getLEAVE_STATE() {
            return LEAVE_STATE;
        }

        public String getLEAVE_TYPE_ID() {
            return LEAVE_TYPE_ID;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getLEAVE_TYPE_NAME() {
            return LEAVE_TYPE_NAME;
        }

        public String getLEAVE_USER() {
            return LEAVE_USER;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getRN() {
            return RN;
        }

        public String getUSER_LEAVE_ID() {
            return USER_LEAVE_ID;
        }
    }
}
