/*
 * Holds a list of Colleague records alongside BaseResponse data. Each record has five String
 * fields plus FirstChar and HeadIndex, all with plain getters and setters. Colleague is a static
 * nested class, so it can be created without an enclosing ColleagueResponse.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class ColleagueResponse extends BaseResponse {

    private List<Colleague> key;

    public List<Colleague> getKey() {
        return key;
    }

    public void setKey(List<Colleague> key) {
        this.key = key;
    }

    public static class Colleague {

        private String DEPARTMENT_ID;
        private String BAK_NAME;
        private String USER_FACE;
        private String USER_ID;
        private String USER_NAME;
        /**
         * FirstChar and HeadIndex are set only through their own setters; nothing in this class
         * derives them from USER_NAME or any other field.
         */
        private String FirstChar;
        /**
         * An int, so it reads 0 until setHeadIndex is called.
         */
        private int HeadIndex;

        public String getFirstChar() {
            return FirstChar;
        }

        /**
         * Assigns without a this. prefix because the parameter differs from the field only in
         * case, and Java treats firstChar and FirstChar as different names.
         */
        public void setFirstChar(String firstChar) {
            FirstChar = firstChar;
        }

        public int getHeadIndex() {
            return HeadIndex;
        }

        public void setHeadIndex(int headIndex) {
            HeadIndex = headIndex;
        }

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public String getDEPARTMENT_ID() {
            return DEPARTMENT_ID;
        }

        public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
            this.DEPARTMENT_ID = DEPARTMENT_ID;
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
