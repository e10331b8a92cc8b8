/*
 * Carries a list of UpgradeHistory purchase records. Each holds a buy-log id, buy date, buy
 * number, corporation id and service end date as strings, plus an int OVERDUE.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class UpgradeHistoryResponse extends BaseResponse {
    private List<UpgradeHistory> key;

    public void setKey(List<UpgradeHistory> key) {
        this.key = key;
    }

    public List<UpgradeHistory> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so each instance must be created through an enclosing response, as
     * response.new UpgradeHistory().
     */
    public class UpgradeHistory {
        private String BUYLOG_ID;
        private String BUY_DATE;
        /**
         * Kept as a string, so totalling purchase numbers requires parsing each value and handling
         * null.
         */
        private String BUY_NUMBER;
        private String CORPORATION_ID;
        /**
         * The only int field. It reads 0 when never set, so an unset record cannot be told apart
         * from one set to 0, while the string fields read null.
         */
        private int OVERDUE;
        private String SERVICE_END_DATE;
        public void setSERVICE_END_DATE(String SERVICE_END_DATE) {
            this.SERVICE_END_DATE = SERVICE_END_DATE;
        }

        public void setBUYLOG_ID(String BUYLOG_ID) {
            this.BUYLOG_ID = BUYLOG_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public void setBUY_DATE(String BUY_DATE) {
            this.BUY_DATE = BUY_DATE;
        }

        public void setBUY_NUMBER(String BUY_NUMBER) {
            this.BUY_NUMBER = BUY_NUMBER;
        }

        public void setOVERDUE(int OVERDUE) {
            this.OVERDUE = OVERDUE;
        }

        public String getSERVICE_END_DATE() {
            return SERVICE_END_DATE;
        }

        public String getBUYLOG_ID() {
            return BUYLOG_ID;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public String getBUY_DATE() {
            return BUY_DATE;
        }

        public String getBUY_NUMBER() {
            return BUY_NUMBER;
        }

        public int getOVERDUE() {
            return OVERDUE;
        }
    }
}
