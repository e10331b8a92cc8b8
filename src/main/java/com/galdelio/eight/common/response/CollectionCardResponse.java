/*
 * Carries a list of CollectionCard records beside BaseResponse data. Each record has sixteen
 * String fields plus FirstChar and HeadIndex, every one with a plain getter and setter and no
 * checking. The String fields and the list stay null until set, while HeadIndex starts at 0.
 * CollectionCard is a non-static inner class, so every card is bound to an enclosing
 * CollectionCardResponse.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class CollectionCardResponse extends BaseResponse {

    /**
     * setKey stores this reference as given, so the caller and this response share one list
     * object.
     */
    private List<CollectionCard> key;

    public void setKey(List<CollectionCard> key) {
        this.key = key;
    }

    public List<CollectionCard> getKey() {
        return key;
    }

    /**
     * Built from outside as response.new CollectionCard(), because the enclosing-instance
     * reference must be supplied.
     */
    public class CollectionCard {
        private String CARD_EMAIL;
        private String CARD_NAME;
        private String USER_ID;
        private String CARD_COMPANY;
        private String COMPANY_ADDRESS;
        private String BAK;
        /**
         * COMPANY_URL is plain text; no format check happens on set or get.
         */
        private String COMPANY_URL;
        private String CARD_FACE;
        private String CARD_JOB;
        private String COMPANY_LOGO;
        private String INTIME;
        private String CARD_TEL;
        private String ATTRIBUTE_ID;
        private String CARD_PHONE;
        private String CARD_ID;
        /**
         * COLOUR is kept as an uninterpreted String, and nothing here converts it into any other
         * value.
         */
        private String COLOUR;
        /**
         * FirstChar and HeadIndex are never filled from CARD_NAME or any other field by this
         * class; they hold only what their setters receive.
         */
        private String FirstChar;
        private int HeadIndex;

        public String getFirstChar() {
            return FirstChar;
        }

        /**
         * No this. prefix is needed, because Java names are case-sensitive and the parameter
         * firstChar does not clash with the field FirstChar.
         */
        public void setFirstChar(String firstChar) {
            FirstChar = firstChar;
        }

        public int getHeadIndex() {
            return HeadIndex;
        }

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setHeadIndex(int headIndex) {
            HeadIndex = headIndex;
        }

        /**
         * Each setter below replaces its field outright, so passing null clears a value already
         * set.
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

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setCARD_TEL(String CARD_TEL) {
            this.CARD_TEL = CARD_TEL;
        }

        public void setATTRIBUTE_ID(String ATTRIBUTE_ID) {
            this.ATTRIBUTE_ID = ATTRIBUTE_ID;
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
         * Getters return fields unchanged, giving null for any field whose setter never ran.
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

        public String getINTIME() {
            return INTIME;
        }

        public String getCARD_TEL() {
            return CARD_TEL;
        }

        public String getATTRIBUTE_ID() {
            return ATTRIBUTE_ID;
        }

        public String getCARD_PHONE() {
            return CARD_PHONE;
        }

        public String getCARD_ID() {
            return CARD_ID;
        }

        public String getCOLOUR() {
            return COLOUR;
        }
    }
}
