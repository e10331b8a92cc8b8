/*
 * Holds a card reply as a list of MyCard records in the key field, alongside whatever BaseResponse
 * carries. Each MyCard is a set of String properties with matching set/get pairs that store and
 * return values unchanged, so properties that were never set read as null.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class MyCardResponse extends BaseResponse  {
    /**
     * This is null until setKey runs, and setKey keeps the caller's list by reference rather than
     * copying it.
     */
    private List<MyCard> key;

    public void setKey(List<MyCard> key) {
        this.key = key;
    }

    public List<MyCard> getKey() {
        return key;
    }

    /**
     * Non-static inner class: new MyCard needs an enclosing MyCardResponse, as in response.new
     * MyCard().
     */
    public class MyCard{
        /**
         * Contact, company and image properties are all plain Strings, and nothing here checks
         * that a URL, e-mail or phone value is well formed.
         */
        private String CARD_EMAIL;

        private String CARD_NAME;

        /**
         * USER_ID and CARD_ID are separate properties, so one user id may appear on several
         * records in the list; nothing here enforces uniqueness of either.
         */
        private String USER_ID;

        private String CARD_COMPANY;

        private String COMPANY_ADDRESS;

        private String QR_CODE;

        private String BAK;

        private String COMPANY_URL;

        private String CARD_FACE;

        private String CARD_JOB;

        private String COMPANY_LOGO;

        private String CARD_TEL;

        private String CARD_INTRODUCE;

        private String CARD_PHONE;

        private String CARD_ID;

        private String COLOUR;

        /**
         * Setters only assign, and they accept null and empty values as they are.
         */
        public void setCARD_EMAIL(String CARD_EMAIL) {
            this.CARD_EMAIL = CARD_EMAIL;
        }

        public void setCARD_NAME(String CARD_NAME) {
            this.CARD_NAME = CARD_NAME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setCARD_COMPANY(String CARD_COMPANY) {
            this.CARD_COMPANY = CARD_COMPANY;
        }

        public void setCOMPANY_ADDRESS(String COMPANY_ADDRESS) {
            this.COMPANY_ADDRESS = COMPANY_ADDRESS;
        }

        public void setQR_CODE(String QR_CODE) {
            this.QR_CODE = QR_CODE;
        }

        public void setBAK(String BAK) {
            this.BAK = BAK;
        }

        public void setCOMPANY_URL(String COMPANY_URL) {
            this.COMPANY_URL = COMPANY_URL;
        }

        public void setCARD_FACE(String CARD_FACE) {
            this.CARD_FACE = CARD_FACE;
        }

        public void setCARD_JOB(String CARD_JOB) {
            this.CARD_JOB = CARD_JOB;
        }

        public void setCOMPANY_LOGO(String COMPANY_LOGO) {
            this.COMPANY_LOGO = COMPANY_LOGO;
        }

        public void setCARD_TEL(String CARD_TEL) {
            this.CARD_TEL = CARD_TEL;
        }

        public void setCARD_INTRODUCE(String CARD_INTRODUCE) {
            this.CARD_INTRODUCE = CARD_INTRODUCE;
        }

        public void setCARD_PHONE(String CARD_PHONE) {
            this.CARD_PHONE = CARD_PHONE;
        }

        public void setCARD_ID(String CARD_ID) {
            this.CARD_ID = CARD_ID;
        }

        public void setCOLOUR(String COLOUR) {
            this.COLOUR = COLOUR;
        }

        /**
         * Getters return the stored reference directly, and none of them derives one property from
         * another.
         */
        public String getCARD_EMAIL() {
            return CARD_EMAIL;
        }

        public String getCARD_NAME() {
            return CARD_NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getCARD_COMPANY() {
            return CARD_COMPANY;
        }

        public String getCOMPANY_ADDRESS() {
            return COMPANY_ADDRESS;
        }

        public String getQR_CODE() {
            return QR_CODE;
        }

        public String getBAK() {
            return BAK;
        }

        public String getCOMPANY_URL() {
            return COMPANY_URL;
        }

        public String getCARD_FACE() {
            return CARD_FACE;
        }

        public String getCARD_JOB() {
            return CARD_JOB;
        }

        public String getCOMPANY_LOGO() {
            return COMPANY_LOGO;
        }

        public String getCARD_TEL() {
            return CARD_TEL;
        }

        public String getCARD_INTRODUCE() {
            return CARD_INTRODUCE;
        }

        public String getCARD_PHONE() {
            return CARD_PHONE;
        }

        public String getCARD_ID() {
            return CARD_ID;
        }

        /**
         * COLOUR is returned as stored text and is not parsed into a colour value here.
         */
        public String getCOLOUR() {
            return COLOUR;
        }
    }
}
