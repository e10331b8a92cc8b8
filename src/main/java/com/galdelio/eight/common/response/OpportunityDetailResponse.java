/*
 * Holds a response whose key is a list of OpportunityDetail records, each a flat set of String
 * fields with plain getters and setters. Nothing here computes, validates or converts anything:
 * every value is stored and returned exactly as given, so callers read fields directly and must
 * handle null or malformed text themselves. The record type is an inner class, so each record
 * belongs to an enclosing response object.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class OpportunityDetailResponse extends BaseResponse {
    /**
     * Stays null until setKey is called, because no initializer or constructor sets it, so callers
     * must null-check before iterating.
     */
    private List<OpportunityDetail> key;

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getKey.
     */
    public void setKey(List<OpportunityDetail> key) {
        this.key = key;
    }

    public List<OpportunityDetail> getKey() {
        return key;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to an enclosing
     * OpportunityDetailResponse, so code outside the outer class creates one with
     * outerInstance.new OpportunityDetail() rather than a plain new.
     */
    public class OpportunityDetail {
        /**
         * Every field is a String and starts as null, and no field is checked against another; for
         * example, a record can carry FAIL_STATE without FAIL_TIME.
         */
        private String BIZ_CHANCE_NAME;
        private String BIZ_CHANCE_TYPE_NAME;
        private String CLIENT_DATUM_ID;
        private String CLIENT_NAME;
        private String FAIL_STATE;
        private String USER_ID;
        private String BIZ_CHANCE_INFO;
        private String USER_NAME;
        private String BIZ_CHANCE_ID;
        private String FAIL_WHYS;
        private String IN_USER_ID;
        private String FAIL_TIME;
        private String INTIME;
        /**
         * Held as text, not a number, so a caller that needs arithmetic must parse it and decide
         * what to do with null or non-numeric values.
         */
        private String INTENDING_MONEY;
        private String BIZ_CHANCE_TYPE_ID;
        private String FACTGATHERING;

        public String getBIZ_CHANCE_NAME() {
            return BIZ_CHANCE_NAME;
        }

        public void setBIZ_CHANCE_NAME(String BIZ_CHANCE_NAME) {
            this.BIZ_CHANCE_NAME = BIZ_CHANCE_NAME;
        }

        public String getBIZ_CHANCE_TYPE_NAME() {
            return BIZ_CHANCE_TYPE_NAME;
        }

        public void setBIZ_CHANCE_TYPE_NAME(String BIZ_CHANCE_TYPE_NAME) {
            this.BIZ_CHANCE_TYPE_NAME = BIZ_CHANCE_TYPE_NAME;
        }

        public String getCLIENT_DATUM_ID() {
            return CLIENT_DATUM_ID;
        }

        public void setCLIENT_DATUM_ID(String CLIENT_DATUM_ID) {
            this.CLIENT_DATUM_ID = CLIENT_DATUM_ID;
        }

        public String getCLIENT_NAME() {
            return CLIENT_NAME;
        }

        public void setCLIENT_NAME(String CLIENT_NAME) {
            this.CLIENT_NAME = CLIENT_NAME;
        }

        public String getFAIL_STATE() {
            return FAIL_STATE;
        }

        public void setFAIL_STATE(String FAIL_STATE) {
            this.FAIL_STATE = FAIL_STATE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getBIZ_CHANCE_INFO() {
            return BIZ_CHANCE_INFO;
        }

        public void setBIZ_CHANCE_INFO(String BIZ_CHANCE_INFO) {
            this.BIZ_CHANCE_INFO = BIZ_CHANCE_INFO;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getBIZ_CHANCE_ID() {
            return BIZ_CHANCE_ID;
        }

        public void setBIZ_CHANCE_ID(String BIZ_CHANCE_ID) {
            this.BIZ_CHANCE_ID = BIZ_CHANCE_ID;
        }

        public String getFAIL_WHYS() {
            return FAIL_WHYS;
        }

        public void setFAIL_WHYS(String FAIL_WHYS) {
            this.FAIL_WHYS = FAIL_WHYS;
        }

        public String getIN_USER_ID() {
            return IN_USER_ID;
        }

        public void setIN_USER_ID(String IN_USER_ID) {
            this.IN_USER_ID = IN_USER_ID;
        }

        public String getFAIL_TIME() {
            return FAIL_TIME;
        }

        public void setFAIL_TIME(String FAIL_TIME) {
            this.FAIL_TIME = FAIL_TIME;
        }

        public String getINTIME() {
            return INTIME;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public String getINTENDING_MONEY() {
            return INTENDING_MONEY;
        }

        public void setINTENDING_MONEY(String INTENDING_MONEY) {
            this.INTENDING_MONEY = INTENDING_MONEY;
        }

        public String getBIZ_CHANCE_TYPE_ID() {
            return BIZ_CHANCE_TYPE_ID;
        }

        public void setBIZ_CHANCE_TYPE_ID(String BIZ_CHANCE_TYPE_ID) {
            this.BIZ_CHANCE_TYPE_ID = BIZ_CHANCE_TYPE_ID;
        }

        public String getFACTGATHERING() {
            return FACTGATHERING;
        }

        public void setFACTGATHERING(String FACTGATHERING) {
            this.FACTGATHERING = FACTGATHERING;
        }
    }
}
