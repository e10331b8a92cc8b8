/*
 * Carries a list of Leave records, each just a LEAVE_TYPE_ID and LEAVE_TYPE_NAME string pair, with
 * no total; getKey returns the stored list itself, which is null until set, and Leave needs an
 * enclosing instance to construct.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class LeaveResponse extends BaseResponse {
    private List<Leave> key;

    public void setKey(List<Leave> key) {
        this.key = key;
    }

    public List<Leave> getKey() {
        return key;
    }

    public class Leave {
        private String LEAVE_TYPE_ID;
        private String LEAVE_TYPE_NAME;

        public void setLEAVE_TYPE_ID(String LEAVE_TYPE_ID) {
            this.LEAVE_TYPE_ID = LEAVE_TYPE_ID;
        }

        public void setLEAVE_TYPE_NAME(String LEAVE_TYPE_NAME) {
            this.LEAVE_TYPE_NAME = LEAVE_TYPE_NAME;
        }

        public String getLEAVE_TYPE_ID() {
            return LEAVE_TYPE_ID;
        }

        public String getLEAVE_TYPE_NAME() {
            return LEAVE_TYPE_NAME;
        }
    }
}
