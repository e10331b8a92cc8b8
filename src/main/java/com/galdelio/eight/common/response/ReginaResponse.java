/*
 * Holds a response whose key is a list of Regina records, each made of six String fields in pairs
 * suffixed 1 and 2. The setters and getters store and return values unchanged, and none of them
 * relates a 1 field to its 2 partner.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class ReginaResponse extends BaseResponse {

    /**
     * Null until setKey runs; the list passed in is kept by reference.
     */
    private List<Regina> key;

    public void setKey(List<Regina> key) {
        this.key = key;
    }

    public List<Regina> getKey() {
        return key;
    }


    /**
     * A non-static inner class, so creating one needs an enclosing ReginaResponse instance.
     */
    public class Regina {

        private String CODE2;
        private String CODE1;
        private String DQ_PID1;
        private String DQ_PID2;
        private String DQ_NAME1;
        private String DQ_NAME2;

        public void setCODE2(String CODE2) {
            this.CODE2 = CODE2;
        }

        public void setCODE1(String CODE1) {
            this.CODE1 = CODE1;
        }

        public void setDQ_PID1(String DQ_PID1) {
            this.DQ_PID1 = DQ_PID1;
        }

        public void setDQ_PID2(String DQ_PID2) {
            this.DQ_PID2 = DQ_PID2;
        }

        public void setDQ_NAME1(String DQ_NAME1) {
            this.DQ_NAME1 = DQ_NAME1;
        }

        public void setDQ_NAME2(String DQ_NAME2) {
            this.DQ_NAME2 = DQ_NAME2;
        }


        public String getCODE2() {
            return CODE2;
        }

        public String getCODE1() {
            return CODE1;
        }

        public String getDQ_PID1() {
            return DQ_PID1;
        }

        public String getDQ_PID2() {
            return DQ_PID2;
        }

        public String getDQ_NAME1() {
            return DQ_NAME1;
        }

        public String getDQ_NAME2() {
            return DQ_NAME2;
        }
    }
}
