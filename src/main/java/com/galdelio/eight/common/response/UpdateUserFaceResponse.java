/*
 * Wraps a list of UpdateUserFace entries, each holding a single USER_FACE string.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class UpdateUserFaceResponse extends BaseResponse {

    /**
     * No setter exists, so key stays null unless this class or reflection assigns it.
     */
    private List<UpdateUserFace> key;

    public List<UpdateUserFace> getKey() {
        return key;
    }

    public class UpdateUserFace {
        private String USER_FACE;

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }
    }
}
