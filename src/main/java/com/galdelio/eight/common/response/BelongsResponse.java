/*
 * Holds a list of Belongs records on top of whatever BaseResponse carries. Each record is a flat
 * set of twelve String fields, with one setter and one getter apiece and no other logic. The list
 * and every field start as null and change only through their setters, so readers must expect null
 * for anything never set.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class BelongsResponse extends BaseResponse {

    /**
     * Null until setKey runs. The response keeps no separate count, so the size of this list is
     * the only record count it has.
     */
    private List<Belongs> key;

    /**
     * Stores the caller's list reference without copying it, so later changes made to that list
     * show through getKey.
     */
    public void setKey(List<Belongs> key) {
        this.key = key;
    }

    public List<Belongs> getKey() {
        return key;
    }

    /**
     * A non-static inner class, so each record holds a reference to an enclosing BelongsResponse,
     * and code outside must create it as response.new Belongs().
     */
    public class Belongs {
        private String DEPARTMENT_NAME;
        private String EMPLOYEE_ID;
        private String CORPORATION_ID;
        private String DEPARTMENT_ID;
        /**
         * INTIME is held as text; nothing here parses or checks its format, so any conversion is
         * left to the caller.
         */
        private String INTIME;
        private String ROLE_ID;
        private String USER_ID;
        private String CORPORATION_NAME;
        private String ROLE_NAME;
        private String USER_NAME;
        private String EMPNUM;
        private String JOB_NAME;


        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
            this.EMPLOYEE_ID = EMPLOYEE_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setCORPORATION_NAME(String CORPORATION_NAME) {
            this.CORPORATION_NAME = CORPORATION_NAME;
        }

        public void setROLE_NAME(String ROLE_NAME) {
            this.ROLE_NAME = ROLE_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setEMPNUM(String EMPNUM) {
            this.EMPNUM = EMPNUM;
        }

        public void setJOB_NAME(String JOB_NAME) {
            this.JOB_NAME = JOB_NAME;
        }


        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public String getEMPLOYEE_ID() {
            return EMPLOYEE_ID;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getCORPORATION_NAME() {
            return CORPORATION_NAME;
        }

        public String getROLE_NAME() {
            return ROLE_NAME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getEMPNUM() {
            return EMPNUM;
        }

        public String getJOB_NAME() {
            return JOB_NAME;
        }
    }
}
