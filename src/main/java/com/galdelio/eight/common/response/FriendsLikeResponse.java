/*
 * Carries a list of Like records, each pairing POSITION and SUM strings with a list of
 * USERINFOBean entries that hold BAK_NAME, USER_ID and USER_NAME. Unlike the other list responses
 * here it has no total, and every accessor only reads or writes one field.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class FriendsLikeResponse extends BaseResponse {


    private List<Like> key;

    public void setKey(List<Like> key) {
        this.key = key;
    }

    public List<Like> getKey() {
        return key;
    }

    /**
     * Like and its USERINFOBean are inner classes, not static ones, so creating them in code needs
     * an enclosing instance, as in response.new Like() and then like.new USERINFOBean().
     */
    public class Like {

        private String POSITION;
        private String SUM;
        private List<USERINFOBean> USERINFO;

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        public void setSUM(String SUM) {
            this.SUM = SUM;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public String getSUM() {
            return SUM;
        }

        public List<USERINFOBean> getUSERINFO() {
            return USERINFO;
        }

        public void setUSERINFO(List<USERINFOBean> USERINFO) {
            this.USERINFO = USERINFO;
        }

        public class USERINFOBean {

            private String BAK_NAME;
            private String USER_ID;
            private String USER_NAME;

            public String getBAK_NAME() {
                return BAK_NAME;
            }

            public void setBAK_NAME(String BAK_NAME) {
                this.BAK_NAME = BAK_NAME;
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
}
