/*
 * Holds a list of Employee records, each made of eleven String values and one int, HeadIndex, all
 * read and written through plain getters and setters. The list is stored and returned by reference
 * and is null until setKey runs. Employee is a static nested class, so it can be created without
 * an enclosing response. HeadIndex and FirstChar use mixed-case names, unlike the other fields,
 * and this shapes how their setters assign.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class EmployeeManageResponse extends BaseResponse {
    private List<Employee> key;

    public List<Employee> getKey() {
        return key;
    }

    public void setKey(List<Employee> key) {
        this.key = key;
    }

    public static class Employee {
        /**
         * An int, so it defaults to 0 when never set; a reader cannot tell an unset value from an
         * explicit 0.
         */
        private int HeadIndex;

        private String BAK_NAME;
        private String CORPORATION_ID;
        private String DEPARTMENT_ID;
        private String IS_CHECK;
        private String TEL;
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;
        private String FirstChar;//姓名首字母
        /**
         * INTIME and UPTIME are Strings, returned exactly as set with no date parsing or format
         * check.
         */
        private String INTIME;
        private String UPTIME;

        public String getUPTIME() {
            return UPTIME;
        }

        public void setUPTIME(String UPTIME) {
            this.UPTIME = UPTIME;
        }

        public String getINTIME() {
            return INTIME;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public int getHeadIndex() {
            return HeadIndex;
        }

        /**
         * The field is assigned without this. because Java names are case-sensitive and headIndex
         * is a different name from HeadIndex; renaming the parameter to HeadIndex would make the
         * line assign the parameter to itself and leave the field unchanged.
         */
        public void setHeadIndex(int headIndex) {
            HeadIndex = headIndex;
        }

        public String getFirstChar() {
            return FirstChar;
        }

        /**
         * Follows the same pattern as setHeadIndex: the lower-case parameter name is what keeps
         * this assignment aimed at the FirstChar field.
         */
        public void setFirstChar(String firstChar) {
            FirstChar = firstChar;
        }

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
        }

        public String getIS_CHECK() {
            return IS_CHECK;
        }

        public void setIS_CHECK(String IS_CHECK) {
            this.IS_CHECK = IS_CHECK;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }
    }
}
