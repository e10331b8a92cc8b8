/*
 * Holds a list of Delivery records, each made of ten String values with one getter and one setter
 * per field. setKey stores the given list and getKey returns that same reference, which is null
 * until it is set. Delivery is a static nested class, so instances can be made with new
 * DeliveryResponse.Delivery() without an enclosing response.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class DeliveryResponse extends BaseResponse {
    /**
     * Shared by reference, so changes a caller makes to the list after setKey, or through the list
     * from getKey, are seen by this response too.
     */
    private List<Delivery> key;

    public List<Delivery> getKey() {
        return key;
    }

    public void setKey(List<Delivery> key) {
        this.key = key;
    }

    /**
     * Each field is stored and returned exactly as given; nothing trims, validates or defaults a
     * value, so any field that was never set reads back as null.
     */
    public static class Delivery {
        private String BAK_NAME;
        private String COMPANY_URL;
        private String CORPORATION_NAME;
        private String DEPARTMENT_NAME;
        private String EMAIL;
        private String TEL;
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;
        private String XY_ADDRESS;

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public String getCOMPANY_URL() {
            return COMPANY_URL;
        }

        public void setCOMPANY_URL(String COMPANY_URL) {
            this.COMPANY_URL = COMPANY_URL;
        }

        public String getCORPORATION_NAME() {
            return CORPORATION_NAME;
        }

        public void setCORPORATION_NAME(String CORPORATION_NAME) {
            this.CORPORATION_NAME = CORPORATION_NAME;
        }

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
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

        public String getXY_ADDRESS() {
            return XY_ADDRESS;
        }

        public void setXY_ADDRESS(String XY_ADDRESS) {
            this.XY_ADDRESS = XY_ADDRESS;
        }
    }
}
