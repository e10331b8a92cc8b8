/*
 * Holds a profile reply as a list of MineInfo records in the key field, alongside whatever
 * BaseResponse carries. Each MineInfo carries the user's profile properties as Strings, each with
 * a set/get pair that only stores or returns the value, so anything never set reads as null.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class MineInfoResponse extends BaseResponse {
    /**
     * This class declares no setter for key, so getKey returns whatever was written into the field
     * by other means, or null if nothing was.
     */
    private List<MineInfo> key;

    /**
     * Returns the stored list itself, so changes made through it alter this response's contents.
     */
    public List<MineInfo> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so building one with new needs an enclosing MineInfoResponse, as in
     * response.new MineInfo().
     */
    public class MineInfo {
        /**
         * Many properties share names with LoginResponse.Login, but the two are separate types
         * with no common base, so values pass between them only if code copies them field by
         * field.
         */
        private String USER_FACE;

        private String DEPARTMENT_NAME;

        private String REGISTER_TIME;

        private String EMAIL_APPROVAL;

        private String SEX;

        private String USER_ID;

        private String XY_ADDRESS;

        private String USER_NAME;

        private String EMAIL;

        private String SFZH_APPROVAL;

        private String LAST_ON_LINE;

        private String JOB_NAME;

        private String HOME_ADDRESS;

        private String SFZH_PATH;

        /**
         * Dates and times such as BIRTH_DATE and REGISTER_TIME are kept as text with no format
         * check, so parsing them is left to the caller.
         */
        private String BIRTH_DATE;

        private String INTRODUCTION;

        private String TEL;

        private String ID_CARD;

        /**
         * Setters assign without validation, and an empty string stays distinct from null.
         */
        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public void setREGISTER_TIME(String REGISTER_TIME) {
            this.REGISTER_TIME = REGISTER_TIME;
        }

        public void setEMAIL_APPROVAL(String EMAIL_APPROVAL) {
            this.EMAIL_APPROVAL = EMAIL_APPROVAL;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setXY_ADDRESS(String XY_ADDRESS) {
            this.XY_ADDRESS = XY_ADDRESS;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public void setSFZH_APPROVAL(String SFZH_APPROVAL) {
            this.SFZH_APPROVAL = SFZH_APPROVAL;
        }

        public void setLAST_ON_LINE(String LAST_ON_LINE) {
            this.LAST_ON_LINE = LAST_ON_LINE;
        }

        public void setJOB_NAME(String JOB_NAME) {
            this.JOB_NAME = JOB_NAME;
        }

        public void setHOME_ADDRESS(String HOME_ADDRESS) {
            this.HOME_ADDRESS = HOME_ADDRESS;
        }

        public void setSFZH_PATH(String SFZH_PATH) {
            this.SFZH_PATH = SFZH_PATH;
        }

        public void setBIRTH_DATE(String BIRTH_DATE) { this.BIRTH_DATE = BIRTH_DATE; }

        public void setINTRODUCTION(String INTRODUCTION) {
            this.INTRODUCTION = INTRODUCTION;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public void setID_CARD(String ID_CARD) {
            this.ID_CARD = ID_CARD;
        }

        /**
         * Getters hand back the stored value unchanged, or null when it was never set.
         */
        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public String getREGISTER_TIME() {
            return REGISTER_TIME;
        }

        public String getEMAIL_APPROVAL() {
            return EMAIL_APPROVAL;
        }

        public String getSEX() {
            return SEX;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getXY_ADDRESS() {
            return XY_ADDRESS;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public String getSFZH_APPROVAL() {
            return SFZH_APPROVAL;
        }

        public String getLAST_ON_LINE() {
            return LAST_ON_LINE;
        }

        public String getJOB_NAME() {
            return JOB_NAME;
        }

        public String getHOME_ADDRESS() {
            return HOME_ADDRESS;
        }

        public String getSFZH_PATH() {
            return SFZH_PATH;
        }

        public String getBIRTH_DATE() {
            return BIRTH_DATE;
        }

        public String getINTRODUCTION() {
            return INTRODUCTION;
        }

        public String getTEL() {
            return TEL;
        }

        /**
         * ID_CARD is the last property. The record overrides none of equals, hashCode or toString.
         */
        public String getID_CARD() {
            return ID_CARD;
        }

    }
}
