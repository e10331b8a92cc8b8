/*
 * Carries a list of Group records, each just two String fields with a setter and getter apiece,
 * alongside whatever BaseResponse holds; the list is null until setKey is called.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class BusinessScopeResponse extends BaseResponse {

    private List<Group> key;

    public void setKey(List<Group> key) {
        this.key = key;
    }

    public List<Group> getKey() {
        return key;
    }

    /**
     * Non-static, so each Group is bound to an enclosing BusinessScopeResponse instance.
     */
    public class Group {
        private String P_VOCATION_NAME;
        private String P_VOCATION_ID;

        public void setP_VOCATION_NAME(String P_VOCATION_NAME) {
            this.P_VOCATION_NAME = P_VOCATION_NAME;
        }

        public void setP_VOCATION_ID(String P_VOCATION_ID) {
            this.P_VOCATION_ID = P_VOCATION_ID;
        }

        public String getP_VOCATION_NAME() {
            return P_VOCATION_NAME;
        }

        public String getP_VOCATION_ID() {
            return P_VOCATION_ID;
        }
    }
}
