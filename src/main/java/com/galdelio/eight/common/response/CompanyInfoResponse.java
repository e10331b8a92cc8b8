/*
 * Holds a list of CompanyInfo records beside BaseResponse data. Each record is nineteen String
 * fields with one setter and one getter apiece and no logic between them. Every value is kept as
 * text whatever its name, and any unset field reads back as null.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class CompanyInfoResponse extends BaseResponse {

    /**
     * Null until setKey; the stored reference is the caller's own list, not a copy.
     */
    private List<CompanyInfo> key;

    public void setKey(List<CompanyInfo> key) {
        this.key = key;
    }

    public List<CompanyInfo> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so building one outside needs an enclosing instance, as in
     * response.new CompanyInfo().
     */
    public class CompanyInfo {
        /**
         * A String, not an int, so callers wanting arithmetic must parse it; a null or non-numeric
         * value would make Integer.parseInt throw NumberFormatException.
         */
        private String EMPLOYEE_COUNT;
        /**
         * SHOP_CARD_PATH and SHOP_CARD are separate fields with separate accessors; setting one
         * never updates the other.
         */
        private String SHOP_CARD_PATH;
        private String VOCATION_ID;
        private String CREATE_USER;
        private String CORPORATION_CODE;
        private String CORPORATION_PERSON;
        /**
         * LOCUS_AREA and MANAGE_AREA are likewise independent strings with no shared logic.
         */
        private String LOCUS_AREA;
        private String CORPORATION_NAME;
        private String MANAGE_AREA;
        private String CORPORATION_SYNOPSIS;
        /**
         * Stored as text, so its unit and number format are whatever the setter received; nothing
         * here normalises it.
         */
        private String ENROL_BANKROLL;
        private String INTIME;
        /**
         * IS_ATTESTATION is a String rather than a boolean, so there is no fixed set of allowed
         * values and any comparison must be done on the text.
         */
        private String IS_ATTESTATION;
        private String SHOP_CARD;
        private String LINKMAN;
        /**
         * VOCATION_ID and VOCATION_NAME are set separately, so nothing keeps a name matched to its
         * id.
         */
        private String VOCATION_NAME;
        private String TEL;
        /**
         * CREATE_TIME and INTIME are both raw strings; neither is parsed or compared here.
         */
        private String CREATE_TIME;
        private String ENROL_ADDRESS;

        /**
         * Setters overwrite unconditionally, so a later call with null clears the earlier value.
         */
        public void setEMPLOYEE_COUNT(String EMPLOYEE_COUNT) {
            this.EMPLOYEE_COUNT = EMPLOYEE_COUNT;
        }

        public void setSHOP_CARD_PATH(String SHOP_CARD_PATH) {
            this.SHOP_CARD_PATH = SHOP_CARD_PATH;
        }

        public void setVOCATION_ID(String VOCATION_ID) {
            this.VOCATION_ID = VOCATION_ID;
        }

        public void setCREATE_USER(String CREATE_USER) {
            this.CREATE_USER = CREATE_USER;
        }

        public void setCORPORATION_CODE(String CORPORATION_CODE) {
            this.CORPORATION_CODE = CORPORATION_CODE;
        }

        public void setCORPORATION_PERSON(String CORPORATION_PERSON) {
            this.CORPORATION_PERSON = CORPORATION_PERSON;
        }

        public void setLOCUS_AREA(String LOCUS_AREA) {
            this.LOCUS_AREA = LOCUS_AREA;
        }

        public void setCORPORATION_NAME(String CORPORATION_NAME) {
            this.CORPORATION_NAME = CORPORATION_NAME;
        }

        public void setMANAGE_AREA(String MANAGE_AREA) {
            this.MANAGE_AREA = MANAGE_AREA;
        }

        public void setCORPORATION_SYNOPSIS(String CORPORATION_SYNOPSIS) {
            this.CORPORATION_SYNOPSIS = CORPORATION_SYNOPSIS;
        }

        public void setENROL_BANKROLL(String ENROL_BANKROLL) {
            this.ENROL_BANKROLL = ENROL_BANKROLL;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setIS_ATTESTATION(String IS_ATTESTATION) {
            this.IS_ATTESTATION = IS_ATTESTATION;
        }

        public void setSHOP_CARD(String SHOP_CARD) {
            this.SHOP_CARD = SHOP_CARD;
        }

        public void setLINKMAN(String LINKMAN) {
            this.LINKMAN = LINKMAN;
        }

        public void setVOCATION_NAME(String VOCATION_NAME) {
            this.VOCATION_NAME = VOCATION_NAME;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setENROL_ADDRESS(String ENROL_ADDRESS) {
            this.ENROL_ADDRESS = ENROL_ADDRESS;
        }

        /**
         * Getters hand back the stored String reference with no defaulting, so unset fields come
         * back as null.
         */
        public String getEMPLOYEE_COUNT() {
            return EMPLOYEE_COUNT;
        }

        public String getSHOP_CARD_PATH() {
            return SHOP_CARD_PATH;
        }

        public String getVOCATION_ID() {
            return VOCATION_ID;
        }

        public String getCREATE_USER() {
            return CREATE_USER;
        }

        public String getCORPORATION_CODE() {
            return CORPORATION_CODE;
        }

        public String getCORPORATION_PERSON() {
            return CORPORATION_PERSON;
        }

        public String getLOCUS_AREA() {
            return LOCUS_AREA;
        }

        public String getCORPORATION_NAME() {
            return CORPORATION_NAME;
        }

        public String getMANAGE_AREA() {
            return MANAGE_AREA;
        }

        public String getCORPORATION_SYNOPSIS() {
            return CORPORATION_SYNOPSIS;
        }

        public String getENROL_BANKROLL() {
            return ENROL_BANKROLL;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getIS_ATTESTATION() {
            return IS_ATTESTATION;
        }

        public String getSHOP_CARD() {
            return SHOP_CARD;
        }

        public String getLINKMAN() {
            return LINKMAN;
        }

        public String getVOCATION_NAME() {
            return VOCATION_NAME;
        }

        public String getTEL() {
            return TEL;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getENROL_ADDRESS() {
            return ENROL_ADDRESS;
        }
    }
}
