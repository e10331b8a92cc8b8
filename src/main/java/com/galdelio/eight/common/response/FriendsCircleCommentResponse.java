/*
 * Holds a list of Comment records together with an int total that is set separately, so total need
 * not match key.size(). Each Comment carries eight String values that its accessors store and
 * return unchanged. Comment is a non-static inner class, so instances are created through an
 * enclosing response, as in response.new Comment().
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class FriendsCircleCommentResponse extends BaseResponse {
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real count of zero.
     */
    private int total;
    private List<Comment> key;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(List<Comment> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public List<Comment> getKey() {
        return key;
    }

    public class Comment {
        private String USER_FACE;
        /**
         * COMMENT_DATE is a String, returned exactly as set with no date parsing.
         */
        private String COMMENT_DATE;
        private String COMMENT_ID;
        private String USER_ID;
        private String USER_NAME;
        /**
         * Stored as a String, so comparing two values as text puts "10" before "9"; numeric order
         * needs parsing first.
         */
        private String RN;
        private String COMMENT_CONTEXT;
        private String USER_SAIBAO_ID;

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setCOMMENT_DATE(String COMMENT_DATE) {
            this.COMMENT_DATE = COMMENT_DATE;
        }

        public void setCOMMENT_ID(String COMMENT_ID) {
            this.COMMENT_ID = COMMENT_ID;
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

        public void setCOMMENT_CONTEXT(String COMMENT_CONTEXT) {
            this.COMMENT_CONTEXT = COMMENT_CONTEXT;
        }

        public void setUSER_SAIBAO_ID(String USER_SAIBAO_ID) {
            this.USER_SAIBAO_ID = USER_SAIBAO_ID;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getCOMMENT_DATE() {
            return COMMENT_DATE;
        }

        public String getCOMMENT_ID() {
            return COMMENT_ID;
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

        public String getCOMMENT_CONTEXT() {
            return COMMENT_CONTEXT;
        }

        public String getUSER_SAIBAO_ID() {
            return USER_SAIBAO_ID;
        }
    }
}
