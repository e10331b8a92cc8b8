/*
 * Holds a response whose key is a list of KeyEntity records, each carrying only a USER_ID String;
 * key stays null until setKey is called.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class RegisterResponse extends BaseResponse {

    private List<KeyEntity> key;

    public void setKey(List<KeyEntity> key) {
        this.key = key;
    }

    public List<KeyEntity> getKey() {
        return key;
    }

    public class KeyEntity {

        private String USER_ID;

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }
    }
}
