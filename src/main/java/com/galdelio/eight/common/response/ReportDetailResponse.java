/*
 * Holds a response whose key is a list of ReportDetail records, each a flat set of twenty-four
 * String fields with a getter and a setter apiece. Both the response and the record type implement
 * Serializable, so instances can be written with Java object serialization. Fields named for
 * journal, weekly and monthly entries sit side by side in one record, and nothing here checks
 * which of them are filled, so unset ones stay null.
 */
package com.galdelio.eight.common.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers only this class's own state. If BaseResponse is not Serializable, its fields
 * are not written, and it needs an accessible no-arg constructor, which runs during
 * deserialization.
 */
public class ReportDetailResponse extends BaseResponse implements Serializable {
    /**
     * Null until setKey runs, and kept by reference. Serialization succeeds only if the actual
     * list object is itself serializable, such as an ArrayList, because the List type does not
     * promise that.
     */
    private List<ReportDetail> key;

    public void setKey(List<ReportDetail> key) {
        this.key = key;
    }

    public List<ReportDetail> getKey() {
        return key;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to its enclosing
     * ReportDetailResponse, so serializing a single ReportDetail also writes that whole response
     * object. No serialVersionUID is declared, so the runtime derives one from the class
     * structure, and adding, removing or renaming a field makes previously serialized data
     * unreadable.
     */
    public class ReportDetail implements Serializable {
        /**
         * Every field starts as null, so a getter returns null for any value the data did not
         * supply.
         */
        private String CORPORATION_ID;
        private String LAST_WORK_SUMMARIZE;
        private String LOCALITY_XY;
        /**
         * Nothing ties LOCALITY_XY to LOCALITY_ADDRESS or checks the format of either.
         */
        private String LOCALITY_ADDRESS;
        /**
         * A flag kept as text rather than a boolean, and nothing here interprets it.
         */
        private String IS_ISSUE;
        private String USER_ID;
        private String ULTIMO_WORK_SUMMARIZE;
        private String ATTITUDE;
        /**
         * The times here, including START_TIME, CREATE_TIME and JOURNAL_TIME, are plain Strings
         * that are never parsed, so no ordering between START_TIME and END_TIME is enforced.
         */
        private String END_TIME;
        private String IP_ADDRESS;
        private String START_TIME;
        private String CREATE_TIME;
        private String NEXT_WORK_ARRANGED;
        private String ENCOUNTER_ISSUE;
        private String PROXIMO_WORK_ARRANGED;
        private String JOURNAL_STATE;
        private String JOURNAL_ID;
        private String MORROW_WORK_ARRANGED;
        private String INTRADAY_WORK_CONTENT;
        private String JOURNAL_TIME;
        private String WEEKLY_STATE;
        private String WEEKLY_ID;
        private String MONTH_REPORT_STATE;
        private String MONTH_REPORT_ID;

        /**
         * The accessors are declared in a different order from the fields, but each one reads or
         * writes only its own field and has no side effects.
         */
        public String getMONTH_REPORT_ID() {
            return MONTH_REPORT_ID;
        }

        public void setMONTH_REPORT_ID(String MONTH_REPORT_ID) {
            this.MONTH_REPORT_ID = MONTH_REPORT_ID;
        }

        public String getJOURNAL_TIME() {
            return JOURNAL_TIME;
        }

        public void setJOURNAL_TIME(String JOURNAL_TIME) {
            this.JOURNAL_TIME = JOURNAL_TIME;
        }

        public String getMORROW_WORK_ARRANGED() {
            return MORROW_WORK_ARRANGED;
        }

        public void setMORROW_WORK_ARRANGED(String MORROW_WORK_ARRANGED) {
            this.MORROW_WORK_ARRANGED = MORROW_WORK_ARRANGED;
        }

        public String getJOURNAL_ID() {
            return JOURNAL_ID;
        }

        public void setJOURNAL_ID(String JOURNAL_ID) {
            this.JOURNAL_ID = JOURNAL_ID;
        }

        public String getINTRADAY_WORK_CONTENT() {
            return INTRADAY_WORK_CONTENT;
        }

        public void setINTRADAY_WORK_CONTENT(String INTRADAY_WORK_CONTENT) {
            this.INTRADAY_WORK_CONTENT = INTRADAY_WORK_CONTENT;
        }

        public String getJOURNAL_STATE() {
            return JOURNAL_STATE;
        }

        public void setJOURNAL_STATE(String JOURNAL_STATE) {
            this.JOURNAL_STATE = JOURNAL_STATE;
        }

        public String getWEEKLY_STATE() {
            return WEEKLY_STATE;
        }

        public void setWEEKLY_STATE(String WEEKLY_STATE) {
            this.WEEKLY_STATE = WEEKLY_STATE;
        }

        public String getWEEKLY_ID() {
            return WEEKLY_ID;
        }

        public void setWEEKLY_ID(String WEEKLY_ID) {
            this.WEEKLY_ID = WEEKLY_ID;
        }

        public String getLAST_WORK_SUMMARIZE() {
            return LAST_WORK_SUMMARIZE;
        }

        public void setLAST_WORK_SUMMARIZE(String LAST_WORK_SUMMARIZE) {
            this.LAST_WORK_SUMMARIZE = LAST_WORK_SUMMARIZE;
        }

        public String getNEXT_WORK_ARRANGED() {
            return NEXT_WORK_ARRANGED;
        }

        public void setNEXT_WORK_ARRANGED(String NEXT_WORK_ARRANGED) {
            this.NEXT_WORK_ARRANGED = NEXT_WORK_ARRANGED;
        }

        public String getPROXIMO_WORK_ARRANGED() {
            return PROXIMO_WORK_ARRANGED;
        }

        public void setPROXIMO_WORK_ARRANGED(String PROXIMO_WORK_ARRANGED) {
            this.PROXIMO_WORK_ARRANGED = PROXIMO_WORK_ARRANGED;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public String getLOCALITY_XY() {
            return LOCALITY_XY;
        }

        public void setLOCALITY_XY(String LOCALITY_XY) {
            this.LOCALITY_XY = LOCALITY_XY;
        }

        public String getLOCALITY_ADDRESS() {
            return LOCALITY_ADDRESS;
        }

        public void setLOCALITY_ADDRESS(String LOCALITY_ADDRESS) {
            this.LOCALITY_ADDRESS = LOCALITY_ADDRESS;
        }

        public String getIS_ISSUE() {
            return IS_ISSUE;
        }

        public void setIS_ISSUE(String IS_ISSUE) {
            this.IS_ISSUE = IS_ISSUE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getULTIMO_WORK_SUMMARIZE() {
            return ULTIMO_WORK_SUMMARIZE;
        }

        public void setULTIMO_WORK_SUMMARIZE(String ULTIMO_WORK_SUMMARIZE) {
            this.ULTIMO_WORK_SUMMARIZE = ULTIMO_WORK_SUMMARIZE;
        }

        public String getATTITUDE() {
            return ATTITUDE;
        }

        public void setATTITUDE(String ATTITUDE) {
            this.ATTITUDE = ATTITUDE;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getIP_ADDRESS() {
            return IP_ADDRESS;
        }

        public void setIP_ADDRESS(String IP_ADDRESS) {
            this.IP_ADDRESS = IP_ADDRESS;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getENCOUNTER_ISSUE() {
            return ENCOUNTER_ISSUE;
        }

        public void setENCOUNTER_ISSUE(String ENCOUNTER_ISSUE) {
            this.ENCOUNTER_ISSUE = ENCOUNTER_ISSUE;
        }

        public String getMONTH_REPORT_STATE() {
            return MONTH_REPORT_STATE;
        }

        public void setMONTH_REPORT_STATE(String MONTH_REPORT_STATE) {
            this.MONTH_REPORT_STATE = MONTH_REPORT_STATE;
        }
    }
}
