/*
 * Carries a list of user entries under key. Each SearchFriend holds department id, friend state,
 * face, user id and name strings, which the setters store and the getters return unchanged.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class SearchFriendResponse extends BaseResponse {
    /**
     * Null until setKey runs, and the setter keeps the caller's list reference rather than a copy.
     */
    private List<SearchFriend> key;

    public void setKey(List<SearchFriend> key) {
        this.key = key;
    }

    public List<SearchFriend> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SearchFriendResponse and
     * must be created from outside as response.new SearchFriend().
     */
    public class SearchFriend {
        private String DEPARTMENT_ID;
        private String FRIENDSTATE;
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setFRIENDSTATE(String FRIENDSTATE) {
            this.FRIENDSTATE = FRIENDSTATE;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getFRIENDSTATE() {
            return FRIENDSTATE;
        }
    }

}
