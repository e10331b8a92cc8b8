/*
 * Carries a list of Level records, each holding LEVER, ROLE_ID and ROLE_NAME as strings with no
 * parsing or checks, and no total. Level is an inner class, so building one directly needs an
 * enclosing LevelResponse, as in response.new Level().
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class LevelResponse extends BaseResponse {

    private List<Level> key;

    public void setKey(List<Level> key) {
        this.key = key;
    }

    public List<Level> getKey() {
        return key;
    }

    public class Level {
        private String LEVER;
        private String ROLE_ID;
        private String ROLE_NAME;

        public void setLEVER(String LEVER) {
            this.LEVER = LEVER;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
        }

        public void setROLE_NAME(String ROLE_NAME) {
            this.ROLE_NAME = ROLE_NAME;
        }

        public String getLEVER() {
            return LEVER;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public String getROLE_NAME() {
            return ROLE_NAME;
        }
    }
}
