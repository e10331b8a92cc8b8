/*
 * Carries a list of User entries under key, each holding a face, an id and a name string exactly
 * as set.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class UserResponse extends BaseResponse {

    /**
     * Null until setKey runs, and the caller's list reference is stored without copying.
     */
    private List<User> key;

    public void setKey(List<User> key) {
        this.key = key;
    }

    public List<User> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so it must be created from outside as response.new User(), and each
     * instance keeps a reference to its enclosing UserResponse.
     */
    public class User {
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }
    }
}
