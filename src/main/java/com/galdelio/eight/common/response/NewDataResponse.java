/*
 * Holds a statistics reply as a list of NewData records in the key field, alongside whatever
 * BaseResponse carries. Each NewData pairs a count with a sum for each period (day, week, month
 * and year) and for the 1, 3, 6 and 12 month OVERTAKE groups, and it is tagged with a business
 * type name and a user. All values are Strings stored and returned unchanged, so any arithmetic or
 * formatting is left to the caller.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class NewDataResponse extends BaseResponse  {
    /**
     * This is null until setKey runs, and setKey keeps the given list by reference.
     */
    private List<NewData> key;

    public void setKey(List<NewData> key) { this.key = key; }

    public List<NewData> getKey() {
        return key;
    }

    /**
     * Non-static inner class: new NewData needs an enclosing NewDataResponse, as in response.new
     * NewData().
     */
    public class NewData{
        /**
         * 业务名称
         */
        private String BIZ_CHANCE_TYPE_NAME;

        /**
         * Counts and sums arrive as text, so a caller that computes with them must parse first.
         * For example, Integer.parseInt("12") gives 12, but a null or empty value throws
         * NumberFormatException, so check unset fields before parsing.
         */
        private String OVERTAKE12MONTHSUM;

        private String OVERTAKE3MONTHSUM;
        /**
         * 一个月个数合计
         */

        private String OVERTAKE1MONTHCOUNT;

        private String OVERTAKE6MONTHSUM;

        private String OVERTAKE12MONTHCOUNT;

        private String OVERTAKE1MONTHSUM;

        /**
         * 6个月个数
         */

        private String OVERTAKE6MONTHCOUNT;

        /**
         * 3个月个数
         */
        private String OVERTAKE3MONTHCOUNT;

        /**
         * MONTHDATECOUNT pairs with MONTHDATESUM below. Each period has one COUNT field and one
         * SUM field, and nothing here keeps the two fields of a pair in step.
         */
        private String MONTHDATECOUNT;

        /**
         * 年合计
         */
        private String YEARDATESUM;

        /**
         * 月的合计
         */

        private String MONTHDATESUM;

        /**
         * 日的个数
         */
        private String DAYDATECOUNT;

        /**
         * 周的个数
         */

        private String WEEKDATECOUNT;

        /**
         * 周的合计
         */
        private String WEEKDATESUM;

        /**
         * 年的个数
         */
        private String YEARDATECOUNT;

        /**
         * 日的合计
         */
        private String DAYDATESUM;

        /**
         * 用户ID
         */
        private String USER_ID;
        /**
        * 用户名称
         */
        private String USER_NAME;

        /**
         * Accessors for the day, week, month and year figures come first, then the business-type
         * and OVERTAKE ones, then the user ones. The order has no effect, since each set/get pair
         * touches only its own field.
         */
        public void setMONTHDATECOUNT(String MONTHDATECOUNT) { this.MONTHDATECOUNT = MONTHDATECOUNT; }

        public void setYEARDATESUM(String YEARDATESUM) { this.YEARDATESUM = YEARDATESUM; }

        public void setMONTHDATESUM(String MONTHDATESUM) { this.MONTHDATESUM = MONTHDATESUM; }

        public void setDAYDATECOUNT(String DAYDATECOUNT) { this.DAYDATECOUNT = DAYDATECOUNT; }

        public void setWEEKDATECOUNT(String WEEKDATECOUNT) { this.WEEKDATECOUNT = WEEKDATECOUNT; }

        public void setWEEKDATESUM(String WEEKDATESUM) { this.WEEKDATESUM = WEEKDATESUM; }

        public void setYEARDATECOUNT(String YEARDATECOUNT) { this.YEARDATECOUNT = YEARDATECOUNT; }

        public void setDAYDATESUM(String DAYDATESUM) { this.DAYDATESUM = DAYDATESUM; }

        public String getMONTHDATECOUNT() { return MONTHDATECOUNT; }

        public String getYEARDATESUM() { return YEARDATESUM; }

        public String getMONTHDATESUM() { return MONTHDATESUM; }

        public String getDAYDATECOUNT() { return DAYDATECOUNT; }

        public String getWEEKDATECOUNT() { return WEEKDATECOUNT; }

        public String getWEEKDATESUM() { return WEEKDATESUM; }

        public String getYEARDATECOUNT() { return YEARDATECOUNT; }

        public String getDAYDATESUM() { return DAYDATESUM; }

        public void setBIZ_CHANCE_TYPE_NAME(String BIZ_CHANCE_TYPE_NAME) { this.BIZ_CHANCE_TYPE_NAME = BIZ_CHANCE_TYPE_NAME; }

        public void setOVERTAKE12MONTHSUM(String OVERTAKE12MONTHSUM) { this.OVERTAKE12MONTHSUM = OVERTAKE12MONTHSUM; }

        public void setOVERTAKE3MONTHSUM(String OVERTAKE3MONTHSUM) { this.OVERTAKE3MONTHSUM = OVERTAKE3MONTHSUM; }

        public void setOVERTAKE1MONTHCOUNT(String OVERTAKE1MONTHCOUNT) { this.OVERTAKE1MONTHCOUNT = OVERTAKE1MONTHCOUNT; }

        public void setOVERTAKE6MONTHSUM(String OVERTAKE6MONTHSUM) { this.OVERTAKE6MONTHSUM = OVERTAKE6MONTHSUM; }

        public void setOVERTAKE12MONTHCOUNT(String OVERTAKE12MONTHCOUNT) { this.OVERTAKE12MONTHCOUNT = OVERTAKE12MONTHCOUNT; }

        public void setOVERTAKE1MONTHSUM(String OVERTAKE1MONTHSUM) { this.OVERTAKE1MONTHSUM = OVERTAKE1MONTHSUM; }

        public void setOVERTAKE6MONTHCOUNT(String OVERTAKE6MONTHCOUNT) { this.OVERTAKE6MONTHCOUNT = OVERTAKE6MONTHCOUNT; }

        public void setOVERTAKE3MONTHCOUNT(String OVERTAKE3MONTHCOUNT) { this.OVERTAKE3MONTHCOUNT = OVERTAKE3MONTHCOUNT; }

        public String getBIZ_CHANCE_TYPE_NAME() { return BIZ_CHANCE_TYPE_NAME; }

        public String getOVERTAKE12MONTHSUM() { return OVERTAKE12MONTHSUM; }

        public String getOVERTAKE3MONTHSUM() { return OVERTAKE3MONTHSUM; }

        public String getOVERTAKE1MONTHCOUNT() { return OVERTAKE1MONTHCOUNT; }

        public String getOVERTAKE6MONTHSUM() { return OVERTAKE6MONTHSUM; }

        public String getOVERTAKE12MONTHCOUNT() { return OVERTAKE12MONTHCOUNT; }

        public String getOVERTAKE1MONTHSUM() { return OVERTAKE1MONTHSUM; }

        public String getOVERTAKE6MONTHCOUNT() { return OVERTAKE6MONTHCOUNT; }

        public String getOVERTAKE3MONTHCOUNT() { return OVERTAKE3MONTHCOUNT; }

        /**
         * USER_ID and USER_NAME are set independently, so a record may carry one without the
         * other.
         */
        public String getUSER_ID() { return USER_ID; }

        public void setUSER_ID(String USER_ID) { this.USER_ID = USER_ID; }

        public String getUSER_NAME() { return USER_NAME; }

        public void setUSER_NAME(String USER_NAME) { this.USER_NAME = USER_NAME; }
    }
}
