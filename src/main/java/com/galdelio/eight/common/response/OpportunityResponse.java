/*
 * Holds a response with a count and a list of Opportunity records, each a flat set of String
 * fields that their accessors pass through unchanged. The count and the list are set
 * independently, and nothing here checks one against the other.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class OpportunityResponse extends BaseResponse {

    /**
     * Defaults to 0 until setTotal is called. It is separate from key, so total can differ from
     * key.size(), for example 57 while key holds only 10 entries.
     */
    private int total;
    /**
     * Null until setKey runs; setKey keeps the given reference rather than a copy.
     */
    private List<Opportunity> key;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(List<Opportunity> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public List<Opportunity> getKey() {
        return key;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing OpportunityResponse to be
     * created.
     */
    public class Opportunity {
        private String BIZ_CHANCE_TYPE_NAME;
        private String USER_ID;
        private String BIZ_CHANCE_TYPE_ID;
        private String BIZ_CHANCE_NAME;
        private String INTIME;
        private String RN;
        private String BIZ_CHANCE_ID;

        public String getBIZ_CHANCE_TYPE_NAME() {
            return BIZ_CHANCE_TYPE_NAME;
        }

        public void setBIZ_CHANCE_TYPE_NAME(String BIZ_CHANCE_TYPE_NAME) {
            this.BIZ_CHANCE_TYPE_NAME = BIZ_CHANCE_TYPE_NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getBIZ_CHANCE_TYPE_ID() {
            return BIZ_CHANCE_TYPE_ID;
        }

        public void setBIZ_CHANCE_TYPE_ID(String BIZ_CHANCE_TYPE_ID) {
            this.BIZ_CHANCE_TYPE_ID = BIZ_CHANCE_TYPE_ID;
        }

        public String getBIZ_CHANCE_NAME() {
            return BIZ_CHANCE_NAME;
        }

        public void setBIZ_CHANCE_NAME(String BIZ_CHANCE_NAME) {
            this.BIZ_CHANCE_NAME = BIZ_CHANCE_NAME;
        }

        public String getINTIME() {
            return INTIME;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getBIZ_CHANCE_ID() {
            return BIZ_CHANCE_ID;
        }

        public void setBIZ_CHANCE_ID(String BIZ_CHANCE_ID) {
            this.BIZ_CHANCE_ID = BIZ_CHANCE_ID;
        }
    }
}
