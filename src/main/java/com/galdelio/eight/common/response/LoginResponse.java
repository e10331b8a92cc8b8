/*
 * Holds a login reply as a list of Login records in the key field, alongside whatever BaseResponse
 * carries. Each Login is a flat set of String properties, each written and read through its own
 * set/get pair with no checks or conversion, so a property that was never set reads as null. The
 * list and each record are plain mutable objects, shared by reference between the code that fills
 * them and the code that reads them.
 */
package com.galdelio.eight.common.response;

import java.util.List;

/**
 * 描述：登录
 */

public class LoginResponse extends BaseResponse {

    /**
     * The records of the reply. This is null until setKey runs or the field is assigned some other
     * way, and it may be empty, so check its size before reading the first entry.
     */
    private List<Login> key;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getKey.
     */
    public void setKey(List<Login> key) { this.key = key; }

    public List<Login> getKey() { return key; }

    /**
     * Non-static inner class: code that builds one with new needs an enclosing LoginResponse,
     * written as response.new Login().
     */
    public class Login {
        /**
         * Every property is a String, including times, dates and flags, so callers parse them as
         * needed; no format is enforced here.
         */
        private String USER_FACE;

        private String DEPARTMENT_NAME;

        private String EMPLOYEE_ID;

        private String LOCKED_TIME_END;

        private String CREATE_USER;

        private String SEX;

        private String USER_ID;

        private String CORPORATION_NAME;

        private String IS_ON_LINE;

        private String SFZH_APPROVAL;

        private String LAST_ON_LINE;

        private String EXPLAIN;

        /**
         * LAST_LOGIN_TIME, LAST_ON_LINE, LOCKED_TIME_END and INTIME are plain text, so ordering or
         * comparing them needs parsing by the caller; comparing the strings directly works only if
         * their format sorts that way.
         */
        private String LAST_LOGIN_TIME;

        private String BIRTH_DATE;

        private String ROLE_ID;

        private String EDITION;

        private String EDITCODE;

        private String USER_STAT;

        private String CORPORATION_ID;

        private String DEPARTMENT_ID;

        private String LEVER;

        private String EMAIL_APPROVAL;

        private String ROLE_NAME;

        private String USER_NAME;

        private String HOME_ADDRESS;

        private String INTIME;

        private String INTRODUCTION;

        private String TEL;

        /**
         * Setters only assign. Null and empty strings are stored as given, and no property depends
         * on another.
         */
        public void setUSER_FACE(String USER_FACE) { this.USER_FACE = USER_FACE; }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) { this.DEPARTMENT_NAME = DEPARTMENT_NAME; }

        public void setEMPLOYEE_ID(String EMPLOYEE_ID) { this.EMPLOYEE_ID = EMPLOYEE_ID; }

        public void setLOCKED_TIME_END(String LOCKED_TIME_END) { this.LOCKED_TIME_END = LOCKED_TIME_END; }

        public void setCREATE_USER(String CREATE_USER) { this.CREATE_USER = CREATE_USER; }

        public void setSEX(String SEX) { this.SEX = SEX; }

        public void setUSER_ID(String USER_ID) { this.USER_ID = USER_ID; }

        public void setCORPORATION_NAME(String CORPORATION_NAME) { this.CORPORATION_NAME = CORPORATION_NAME; }

        public void setIS_ON_LINE(String IS_ON_LINE) { this.IS_ON_LINE = IS_ON_LINE; }

        public void setSFZH_APPROVAL(String SFZH_APPROVAL) { this.SFZH_APPROVAL = SFZH_APPROVAL; }

        public void setLAST_ON_LINE(String LAST_ON_LINE) { this.LAST_ON_LINE = LAST_ON_LINE; }

        public void setEXPLAIN(String EXPLAIN) { this.EXPLAIN = EXPLAIN; }

        public void setLAST_LOGIN_TIME(String LAST_LOGIN_TIME) { this.LAST_LOGIN_TIME = LAST_LOGIN_TIME; }

        public void setBIRTH_DATE(String BIRTH_DATE) { this.BIRTH_DATE = BIRTH_DATE; }

        public void setROLE_ID(String ROLE_ID) { this.ROLE_ID = ROLE_ID; }

        public void setEDITION(String EDITION) { this.EDITION = EDITION; }

        public void setEDITCODE(String EDITCODE) { this.EDITCODE = EDITCODE; }

        public void setUSER_STAT(String USER_STAT) { this.USER_STAT = USER_STAT; }

        public void setCORPORATION_ID(String CORPORATION_ID) { this.CORPORATION_ID = CORPORATION_ID; }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) { this.DEPARTMENT_ID = DEPARTMENT_ID; }

        public void setLEVER(String LEVER) { this.LEVER = LEVER; }

        public void setEMAIL_APPROVAL(String EMAIL_APPROVAL) { this.EMAIL_APPROVAL = EMAIL_APPROVAL; }

        public void setROLE_NAME(String ROLE_NAME) { this.ROLE_NAME = ROLE_NAME; }

        public void setUSER_NAME(String USER_NAME) { this.USER_NAME = USER_NAME; }

        public void setHOME_ADDRESS(String HOME_ADDRESS) { this.HOME_ADDRESS = HOME_ADDRESS; }

        public void setINTIME(String INTIME) { this.INTIME = INTIME; }

        public void setINTRODUCTION(String INTRODUCTION) { this.INTRODUCTION = INTRODUCTION; }

        public void setTEL(String TEL) { this.TEL = TEL; }

        /**
         * Getters return the stored reference directly, or null when the matching setter was never
         * called.
         */
        public String getUSER_FACE() { return USER_FACE; }

        public String getDEPARTMENT_NAME() { return DEPARTMENT_NAME; }

        public String getEMPLOYEE_ID() { return EMPLOYEE_ID; }

        public String getLOCKED_TIME_END() { return LOCKED_TIME_END; }

        public String getCREATE_USER() { return CREATE_USER; }

        public String getSEX() { return SEX; }

        public String getUSER_ID() { return USER_ID; }

        public String getCORPORATION_NAME() { return CORPORATION_NAME; }

        public String getIS_ON_LINE() { return IS_ON_LINE; }

        public String getSFZH_APPROVAL() { return SFZH_APPROVAL; }

        public String getLAST_ON_LINE() { return LAST_ON_LINE; }

        public String getEXPLAIN() { return EXPLAIN; }

        public String getLAST_LOGIN_TIME() { return LAST_LOGIN_TIME; }

        public String getBIRTH_DATE() { return BIRTH_DATE; }

        public String getROLE_ID() { return ROLE_ID; }

        public String getEDITION() { return EDITION; }

        public String getEDITCODE() { return EDITCODE; }

        public String getUSER_STAT() { return USER_STAT; }

        public String getCORPORATION_ID() { return CORPORATION_ID; }

        public String getDEPARTMENT_ID() { return DEPARTMENT_ID; }

        public String getLEVER() { return LEVER; }

        public String getEMAIL_APPROVAL() { return EMAIL_APPROVAL; }

        public String getROLE_NAME() { return ROLE_NAME; }

        public String getUSER_NAME() { return USER_NAME; }

        public String getHOME_ADDRESS() { return HOME_ADDRESS; }

        public String getINTIME() { return INTIME; }

        public String getINTRODUCTION() { return INTRODUCTION; }

        /**
         * This is the last accessor of the record. The class defines no equals, hashCode or
         * toString, so two Login objects with equal properties are still distinct by identity.
         */
        public String getTEL() { return TEL; }
    }
}
