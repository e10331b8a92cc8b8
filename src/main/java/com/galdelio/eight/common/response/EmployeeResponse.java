/*
 * Holds a list of Employee records, each made of twelve String values with a getter and setter per
 * field and no logic beyond storing and returning them. The outer class keeps the list by
 * reference: setKey stores it, getKey returns the same object, and both see later changes to it.
 * Employee is a static nested class that is separate from EmployeeManageResponse.Employee despite
 * the shared simple name, so code that uses both must qualify one of them.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class EmployeeResponse extends BaseResponse {
    /**
     * Null until setKey is called, so callers that read getKey on a fresh instance must handle
     * null.
     */
    private List<Employee> key;

    public List<Employee> getKey() {
        return key;
    }

    public void setKey(List<Employee> key) {
        this.key = key;
    }

    public static class Employee {
        private String BAK_NAME;
        private String DEPARTMENT_ID;
        private String EMPLOYEE_ID;
        /**
         * EMPLOYEE_STATE is free text, like the ID fields; no set of allowed values is enforced,
         * so any text that is set comes back as it was given.
         */
        private String EMPLOYEE_STATE;
        /**
         * EMPNUM and ROLE_ID are Strings too, so leading zeros or non-digit text pass through
         * unchanged.
         */
        private String EMPNUM;
        private String JOB_NAME;
        private String LEVER;
        private String ROLE_ID;
        private String TEL;
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public String getEMPLOYEE_ID() {
            return EMPLOYEE_ID;
        }

        public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
            this.EMPLOYEE_ID = EMPLOYEE_ID;
        }

        public String getEMPLOYEE_STATE() {
            return EMPLOYEE_STATE;
        }

        public void setEMPLOYEE_STATE(String EMPLOYEE_STATE) {
            this.EMPLOYEE_STATE = EMPLOYEE_STATE;
        }

        public String getEMPNUM() {
            return EMPNUM;
        }

        public void setEMPNUM(String EMPNUM) {
            this.EMPNUM = EMPNUM;
        }

        public String getJOB_NAME() {
            return JOB_NAME;
        }

        public void setJOB_NAME(String JOB_NAME) {
            this.JOB_NAME = JOB_NAME;
        }

        public String getLEVER() {
            return LEVER;
        }

        public void setLEVER(String LEVER) {
            this.LEVER = LEVER;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }
    }
}
