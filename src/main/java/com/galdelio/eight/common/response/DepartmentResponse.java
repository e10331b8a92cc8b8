/*
 * Holds a list of Department records, each made of four String values set and read through plain
 * accessors. The list is kept by reference and is null until setKey runs.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class DepartmentResponse extends BaseResponse {
    private List<Department> key;

    public void setKey(List<Department> key) {
        this.key = key;
    }

    public List<Department> getKey() {
        return key;
    }

    /**
     * Non-static inner class, so a Department needs an enclosing DepartmentResponse to be created,
     * as in response.new Department(). P_DEPARTMENT_ID and DEPARTMENT_ID are plain Strings, and
     * nothing here checks that one refers to another record.
     */
    public class Department {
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
