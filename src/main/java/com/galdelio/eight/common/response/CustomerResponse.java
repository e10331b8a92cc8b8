/*
 * Holds a list of Customer records, each made of thirteen String values that are read and written
 * through plain getters and setters. The outer class keeps only the list: setKey stores it and
 * getKey returns that same object, with no copy and no check. Customer stores each value exactly
 * as given, so empty strings, nulls and formatting pass through unchanged.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class CustomerResponse extends BaseResponse {
    /**
     * Stays null until setKey is called, so getKey on a fresh response returns null rather than an
     * empty list.
     */
    private List<Customer> key;

    public void setKey(List<Customer> key) {
        this.key = key;
    }

    public List<Customer> getKey() {
        return key;
    }

    /**
     * Not declared static, so each Customer carries a hidden reference to the CustomerResponse it
     * was created from and must be built through one, as in response.new Customer().
     */
    public class Customer {
        private String BAK;
        private String CLIENT_LINKMAN_TEL;
        private String CLIENT_LINKMAN_ID;
        private String LINKMAN_HOME_TEL;
        private String CLIENT_DATUM_ID;
        private String QQ;
        private String QUARTERS;
        private String WEIXIN;
        private String CLIENT_LINKMAN_NAME;
        private String EMAIL_ADDRESS;
        private String LINKMAN_COMPANY_TEL;
        private String LINKMAN_HOME_ADDRESS;
        /**
         * Kept as a String like the other fields, so no date parsing or format check happens here,
         * and getREC_TIME returns whatever text was set.
         */
        private String REC_TIME;

        /**
         * Accessor names follow the field names letter for letter, capitals and underscores
         * included, so renaming a field means renaming its getter and setter to keep each pair
         * matched.
         */
        public void setCLIENT_LINKMAN_ID(String CLIENT_LINKMAN_ID) {
            this.CLIENT_LINKMAN_ID = CLIENT_LINKMAN_ID;
        }

        public void setLINKMAN_HOME_TEL(String LINKMAN_HOME_TEL) {
            this.LINKMAN_HOME_TEL = LINKMAN_HOME_TEL;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public void setCLIENT_DATUM_ID(String CLIENT_DATUM_ID) {
            this.CLIENT_DATUM_ID = CLIENT_DATUM_ID;
        }

        public void setQUARTERS(String QUARTERS) {
            this.QUARTERS = QUARTERS;
        }

        public void setWEIXIN(String WEIXIN) {
            this.WEIXIN = WEIXIN;
        }

        public void setCLIENT_LINKMAN_TEL(String CLIENT_LINKMAN_TEL) {
            this.CLIENT_LINKMAN_TEL = CLIENT_LINKMAN_TEL;
        }

        public void setBAK(String BAK) {
            this.BAK = BAK;
        }

        public void setCLIENT_LINKMAN_NAME(String CLIENT_LINKMAN_NAME) {
            this.CLIENT_LINKMAN_NAME = CLIENT_LINKMAN_NAME;
        }

        public void setEMAIL_ADDRESS(String EMAIL_ADDRESS) {
            this.EMAIL_ADDRESS = EMAIL_ADDRESS;
        }

        public void setLINKMAN_HOME_ADDRESS(String LINKMAN_HOME_ADDRESS) {
            this.LINKMAN_HOME_ADDRESS = LINKMAN_HOME_ADDRESS;
        }

        public void setLINKMAN_COMPANY_TEL(String LINKMAN_COMPANY_TEL) {
            this.LINKMAN_COMPANY_TEL = LINKMAN_COMPANY_TEL;
        }

        public void setREC_TIME(String REC_TIME) {
            this.REC_TIME = REC_TIME;
        }

        public String getCLIENT_LINKMAN_ID() {
            return CLIENT_LINKMAN_ID;
        }

        public String getLINKMAN_HOME_TEL() {
            return LINKMAN_HOME_TEL;
        }

        public String getQQ() {
            return QQ;
        }

        public String getCLIENT_DATUM_ID() {
            return CLIENT_DATUM_ID;
        }

        public String getQUARTERS() {
            return QUARTERS;
        }

        public String getWEIXIN() {
            return WEIXIN;
        }

        public String getCLIENT_LINKMAN_TEL() {
            return CLIENT_LINKMAN_TEL;
        }

        public String getBAK() {
            return BAK;
        }

        public String getCLIENT_LINKMAN_NAME() {
            return CLIENT_LINKMAN_NAME;
        }

        public String getEMAIL_ADDRESS() {
            return EMAIL_ADDRESS;
        }

        public String getLINKMAN_HOME_ADDRESS() {
            return LINKMAN_HOME_ADDRESS;
        }

        public String getLINKMAN_COMPANY_TEL() {
            return LINKMAN_COMPANY_TEL;
        }

        public String getREC_TIME() {
            return REC_TIME;
        }


    }
}
