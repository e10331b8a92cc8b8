/*
 * Carries a list of UserInfo records under key. Each record joins user fields (id, name, face),
 * friend fields (friend id, friend type id, BAK_NAME) and card fields (name, company, job,
 * address, email, phone, tel, face). All are strings, stored and returned exactly as given, with
 * no formatting or validation.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class UserInfoResponse extends BaseResponse {
    /**
     * Null until setKey runs, and setKey keeps the caller's list reference, so outside changes to
     * that list show here.
     */
    private List<UserInfo> key;
    public List<UserInfo> getKey() {
        return key;
    }

    public void setKey(List<UserInfo> key) {
        this.key = key;
    }


    /**
     * Static nested class, so a UserInfo can be built and passed around without a
     * UserInfoResponse. CARD_NAME, USER_NAME and BAK_NAME are independent fields, as are CARD_FACE
     * and USER_FACE. Nothing here falls back from one to another when one is null, so a display
     * choosing among them must do that itself.
     */
    public static class UserInfo {
        private String BAK_NAME;
        private String CARD_ADDRESS;
        private String CARD_COMPANY;
        private String CARD_EMAIL;
        private String CARD_FACE;
        private String CARD_JOB;
        private String CARD_NAME;
        /**
         * CARD_PHONE and CARD_TEL are separate strings with no format check, and either may be
         * null.
         */
        private String CARD_PHONE;
        private String CARD_TEL;
        /**
         * FRIENDS_ID and FRIENDS_TYPE_ID are stored independently of USER_ID, and no link between
         * them is enforced here.
         */
        private String FRIENDS_ID;
        private String FRIENDS_TYPE_ID;
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public String getCARD_ADDRESS() {
            return CARD_ADDRESS;
        }

        public void setCARD_ADDRESS(String CARD_ADDRESS) {
            this.CARD_ADDRESS = CARD_ADDRESS;
        }

        public String getCARD_COMPANY() {
            return CARD_COMPANY;
        }

        public void setCARD_COMPANY(String CARD_COMPANY) {
            this.CARD_COMPANY = CARD_COMPANY;
        }

        public String getCARD_EMAIL() {
            return CARD_EMAIL;
        }

        public void setCARD_EMAIL(String CARD_EMAIL) {
            this.CARD_EMAIL = CARD_EMAIL;
        }

        public String getCARD_FACE() {
            return CARD_FACE;
        }

        public void setCARD_FACE(String CARD_FACE) {
            this.CARD_FACE = CARD_FACE;
        }

        public String getCARD_JOB() {
            return CARD_JOB;
        }

        public void setCARD_JOB(String CARD_JOB) {
            this.CARD_JOB = CARD_JOB;
        }

        public String getCARD_NAME() {
            return CARD_NAME;
        }

        public void setCARD_NAME(String CARD_NAME) {
            this.CARD_NAME = CARD_NAME;
        }

        public String getCARD_PHONE() {
            return CARD_PHONE;
        }

        public void setCARD_PHONE(String CARD_PHONE) {
            this.CARD_PHONE = CARD_PHONE;
        }

        public String getCARD_TEL() {
            return CARD_TEL;
        }

        public void setCARD_TEL(String CARD_TEL) {
            this.CARD_TEL = CARD_TEL;
        }

        public String getFRIENDS_ID() {
            return FRIENDS_ID;
        }

        public void setFRIENDS_ID(String FRIENDS_ID) {
            this.FRIENDS_ID = FRIENDS_ID;
        }

        public String getFRIENDS_TYPE_ID() {
            return FRIENDS_TYPE_ID;
        }

        public void setFRIENDS_TYPE_ID(String FRIENDS_TYPE_ID) {
            this.FRIENDS_TYPE_ID = FRIENDS_TYPE_ID;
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
    }

}
