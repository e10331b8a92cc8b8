/*
 * Wraps a list of Detail records beside whatever BaseResponse carries. Each record is eight String
 * fields with one setter and one getter apiece and no validation or derived values, and unset
 * fields and the list stay null.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class ClientInfoDetailResponse extends BaseResponse {

    /**
     * Set by reference in setKey, so the list object the caller passes is the same one getKey
     * hands back.
     */
    private List<Detail> key;

    public void setKey(List<Detail> key) {
        this.key = key;
    }

    public List<Detail> getKey() {
        return key;
    }

    /**
     * Being a non-static inner class, each Detail keeps a reference to an enclosing
     * ClientInfoDetailResponse and must be built through one.
     */
    public class Detail {
        /**
         * Kept as a String rather than a number, so a caller needing a count must parse it and
         * handle null or non-numeric text itself.
         */
        private String VISITCOUNT;
        private String CLIENT_DATUM_ID;
        private String CLIENT_TYPE_NAME;
        private String CLIENT_ADDRESS;
        private String CLIENT_NAME;
        private String CLIENT_TYPE_ID;
        private String REC_TIME;
        private String PARTICULAR_INFO;

        public void setVISITCOUNT(String VISITCOUNT) {
            this.VISITCOUNT = VISITCOUNT;
        }

        public void setCLIENT_DATUM_ID(String CLIENT_DATUM_ID) {
            this.CLIENT_DATUM_ID = CLIENT_DATUM_ID;
        }

        public void setCLIENT_TYPE_NAME(String CLIENT_TYPE_NAME) {
            this.CLIENT_TYPE_NAME = CLIENT_TYPE_NAME;
        }

        public void setCLIENT_ADDRESS(String CLIENT_ADDRESS) {
            this.CLIENT_ADDRESS = CLIENT_ADDRESS;
        }

        public void setCLIENT_NAME(String CLIENT_NAME) {
            this.CLIENT_NAME = CLIENT_NAME;
        }

        public void setCLIENT_TYPE_ID(String CLIENT_TYPE_ID) {
            this.CLIENT_TYPE_ID = CLIENT_TYPE_ID;
        }

        public void setREC_TIME(String REC_TIME) {
            this.REC_TIME = REC_TIME;
        }

        public void setPARTICULAR_INFO(String PARTICULAR_INFO) {
            this.PARTICULAR_INFO = PARTICULAR_INFO;
        }

        public String getVISITCOUNT() {
            return VISITCOUNT;
        }

        public String getCLIENT_DATUM_ID() {
            return CLIENT_DATUM_ID;
        }

        public String getCLIENT_TYPE_NAME() {
            return CLIENT_TYPE_NAME;
        }

        public String getCLIENT_ADDRESS() {
            return CLIENT_ADDRESS;
        }

        public String getCLIENT_NAME() {
            return CLIENT_NAME;
        }

        public String getCLIENT_TYPE_ID() {
            return CLIENT_TYPE_ID;
        }

        public String getREC_TIME() {
            return REC_TIME;
        }

        public String getPARTICULAR_INFO() {
            return PARTICULAR_INFO;
        }
    }
}
