/*
 * Carries a list of Comment records, each holding only a COMMENT_ID String, on top of what
 * BaseResponse provides; both the list and the id stay null until set.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class CommentResponse extends BaseResponse {

    private List<Comment> key;

    public void setKey(List<Comment> key) {
        this.key = key;
    }

    public List<Comment> getKey() {
        return key;
    }

    public class Comment {
        private String COMMENT_ID;

        public void setCOMMENT_ID(String COMMENT_ID) {
            this.COMMENT_ID = COMMENT_ID;
        }

        public String getCOMMENT_ID() {
            return COMMENT_ID;
        }
    }
}
