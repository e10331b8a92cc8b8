/*
 * Holds a response whose key is a flat list of Organization records, each made of four String
 * fields whose setters and getters store and return values unchanged.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class OrganizationResponse extends BaseResponse {

    /**
     * Null until setKey is called; the list is kept by reference, not copied.
     */
    private List<Organization> key;

    public void setKey(List<Organization> key) {
        this.key = key;
    }

    public List<Organization> getKey() {
        return key;
    }

    /**
     * Entries hold only String ids and no links to other entries; P_DEPARTMENT_ID and
     * DEPARTMENT_ID are neither matched nor checked here.
     */
    public class Organization {

        private String DEPARTMENT_NAME;
        private String P_DEPARTMENT_ID;
        private String DEPARTMENT_ID;
        private String IS_CHECK;

        public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
            this.DEPARTMENT_NAME = DEPARTMENT_NAME;
        }

        public void setP_DEPARTMENT_ID(String P_DEPARTMENT_ID) {
            this.P_DEPARTMENT_ID = P_DEPARTMENT_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public void setIS_CHECK(String IS_CHECK) {
            this.IS_CHECK = IS_CHECK;
        }

        public String getDEPARTMENT_NAME() {
            return DEPARTMENT_NAME;
        }

        public String getP_DEPARTMENT_ID() {
            return P_DEPARTMENT_ID;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public String getIS_CHECK() {
            return IS_CHECK;
        }


    }
}
