/*
 * Holds a list of Entry records, each made of eight String values set and read through plain
 * accessors with no checks. The list is kept by reference and is null until setKey runs. Entry is
 * a non-static inner class, so each instance is tied to an EntryResponse and is created as
 * response.new Entry().
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class EntryResponse extends BaseResponse {
    private List<Entry> key;

    public void setKey(List<Entry> key) {
        this.key = key;
    }

    public List<Entry> getKey() {
        return key;
    }

    public class Entry {
        private String USER_FACE;
        /**
         * EMPLOYEE_STATE is free text here; nothing limits it to known states.
         */
        private String EMPLOYEE_STATE;
        private String EMPLOYEE_ID;
        private String CORPORATION_ID;
        /**
         * INTIME is a String, so no time format is checked and the value comes back exactly as it
         * was set.
         */
        private String INTIME;
        private String USER_ID;
        private String TEL;
        private String USER_NAME;

        /**
         * Each setter stores its argument as given, so passing null clears that field.
         */
        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setEMPLOYEE_STATE(String EMPLOYEE_STATE) {
            this.EMPLOYEE_STATE = EMPLOYEE_STATE;
        }

        public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
            this.EMPLOYEE_ID = EMPLOYEE_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getEMPLOYEE_STATE() {
            return EMPLOYEE_STATE;
        }

        public String getEMPLOYEE_ID() {
            return EMPLOYEE_ID;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getTEL() {
            return TEL;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }
    }
}
