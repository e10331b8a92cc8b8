/*
 * Pairs an int total with a list of ClientInfo records, adding both to what BaseResponse carries;
 * each record is ten String fields with plain accessors. The total and the list are set
 * independently, and nothing here keeps them consistent.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class ClientInfoResponse extends BaseResponse{

    /**
     * Defaults to 0 until setTotal runs, so a 0 here cannot tell an empty result from one never
     * filled in. For example, a total of 25 alongside a key list holding 10 entries is a state
     * this class accepts.
     */
    private int total;
    /**
     * Null until setKey; setKey stores the given reference without copying it.
     */
    private List<ClientInfo> key;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(List<ClientInfo> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public List<ClientInfo> getKey() {
        return key;
    }

    /**
     * Non-static inner class: each ClientInfo needs an enclosing ClientInfoResponse instance to be
     * created.
     */
    public class ClientInfo {
        private String CLIENT_POSSESSION_USER_ID;
        private String CLIENT_DATUM_ID;
        private String CORPORATION_ID;
        private String CLIENT_ADDRESS;
        private String CLIENT_NAME;
        private String REC_TIME;
        private String USER_ID;
        private String USER_NAME;
        /**
         * RN, like every field here, is a String, so any numeric use requires parsing by the
         * caller.
         */
        private String RN;
        private String PARTICULAR_INFO;

        public void setCLIENT_POSSESSION_USER_ID(String CLIENT_POSSESSION_USER_ID) {
            this.CLIENT_POSSESSION_USER_ID = CLIENT_POSSESSION_USER_ID;
        }

        public void setCLIENT_DATUM_ID(String CLIENT_DATUM_ID) {
            this.CLIENT_DATUM_ID = CLIENT_DATUM_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public void setCLIENT_ADDRESS(String CLIENT_ADDRESS) {
            this.CLIENT_ADDRESS = CLIENT_ADDRESS;
        }

        public void setCLIENT_NAME(String CLIENT_NAME) {
            this.CLIENT_NAME = CLIENT_NAME;
        }

        public void setREC_TIME(String REC_TIME) {
            this.REC_TIME = REC_TIME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public void setPARTICULAR_INFO(String PARTICULAR_INFO) {
            this.PARTICULAR_INFO = PARTICULAR_INFO;
        }

        public String getCLIENT_POSSESSION_USER_ID() {
            return CLIENT_POSSESSION_USER_ID;
        }

        public String getCLIENT_DATUM_ID() {
            return CLIENT_DATUM_ID;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public String getCLIENT_ADDRESS() {
            return CLIENT_ADDRESS;
        }

        public String getCLIENT_NAME() {
            return CLIENT_NAME;
        }

        public String getREC_TIME() {
            return REC_TIME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getRN() {
            return RN;
        }

        public String getPARTICULAR_INFO() {
            return PARTICULAR_INFO;
        }
    }
}
