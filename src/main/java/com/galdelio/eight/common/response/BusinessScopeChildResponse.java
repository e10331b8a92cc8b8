/*
 * Carries a list of Child records, each holding three String fields with plain setters and
 * getters, on top of what BaseResponse provides.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class BusinessScopeChildResponse extends BaseResponse {

    private List<Child> key;

    public void setKey(List<Child> key) {
        this.key = key;
    }

    public List<Child> getKey() {
        return key;
    }

    public class Child {
        private String VOCATION_ID;
        private String VOCATION_NAME;
        /**
         * Shares its name with a field of BusinessScopeResponse.Group, but nothing in this code
         * links or checks the two values.
         */
        private String P_VOCATION_ID;

        public void setVOCATION_ID(String VOCATION_ID) {
            this.VOCATION_ID = VOCATION_ID;
        }

        public void setVOCATION_NAME(String VOCATION_NAME) {
            this.VOCATION_NAME = VOCATION_NAME;
        }

        public void setP_VOCATION_ID(String P_VOCATION_ID) {
            this.P_VOCATION_ID = P_VOCATION_ID;
        }

        public String getVOCATION_ID() {
            return VOCATION_ID;
        }

        public String getVOCATION_NAME() {
            return VOCATION_NAME;
        }

        public String getP_VOCATION_ID() {
            return P_VOCATION_ID;
        }
    }
}
