/*
 * Holds a count of report records and a list of them: total is a separate int and key is the list.
 * Each Report carries one record's text fields, state and time strings, location strings and a
 * list of DAILY_ACCESSORYEntity attachments, each an id and a path. Every class here only stores
 * what its setters are given and returns it unchanged from its getters. Nothing is checked or
 * derived. ReportResponse, Report and DAILY_ACCESSORYEntity implement Serializable, so a response
 * and its nested records can go through Java serialization when the List objects used are
 * serializable too.
 */
package com.galdelio.eight.common.response;

import java.io.Serializable;
import java.util.List;

/**
 * total is never computed from key, so the two can disagree: setTotal(57) alongside a key of 10
 * elements is accepted as is. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and adding or removing a field changes it.
 */
public class ReportResponse extends BaseResponse implements Serializable {

    /**
     * Reads 0 until setTotal runs, so a response whose total was never set looks the same as one
     * with zero records.
     */
    private int total;

    /**
     * Null until setKey runs, so callers iterating getKey() need a null check rather than
     * expecting an empty list.
     */
    private List<Report> key;

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The caller's list reference is stored itself, so later changes to that list show through
     * getKey, and changes made through getKey alter this response.
     */
    public void setKey(List<Report> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }


    public List<Report> getKey() {
        return key;
    }



    /**
     * Static nested class, so a Report can be built without a ReportResponse instance. Each
     * accessor repeats its uppercase field name exactly, for example getWEEKLY_STATE for
     * WEEKLY_STATE. Renaming a field or accessor therefore changes the property name that any
     * name-based mapper sees.
     */
    public static class Report implements Serializable {
        private String ATTITUDE;
        private String CORPORATION_ID;
        /**
         * CREATE_TIME, START_TIME, END_TIME and JOURNAL_TIME are plain strings that nothing here
         * parses or compares, so a start later than its end is stored as given.
         */
        private String CREATE_TIME;

        /**
         * Null until setDAILY_ACCESSORY runs, and the list reference is kept as passed in.
         */
        private List<DAILY_ACCESSORYEntity> DAILY_ACCESSORY;
        private String ENCOUNTER_ISSUE;
        private String END_TIME;
        private String INTRADAY_WORK_CONTENT;
        private String IP_ADDRESS;
        private String IS_ISSUE;
        /**
         * IS_MEND is an int while the similar IS_ISSUE is a String. IS_MEND reads 0 when never set
         * and cannot show absence, whereas IS_ISSUE stays null.
         */
        private int IS_MEND;
        private String JOURNAL_ID;
        private String JOURNAL_STATE;
        private String JOURNAL_TIME;
        private String LAST_WORK_SUMMARIZE;
        private String LOCALITY_ADDRESS;
        /**
         * A single string that this class never splits or validates.
         */
        private String LOCALITY_XY;
        private String MONTH_REPORT_ID;
        private String MONTH_REPORT_STATE;
        private String MORROW_WORK_ARRANGED;
        private String NEXT_WORK_ARRANGED;
        private String PROXIMO_WORK_ARRANGED;
        /**
         * Held as a String, so sorting these values as text puts "10" before "9".
         */
        private String RN;
        private String START_TIME;
        private String ULTIMO_WORK_SUMMARIZE;
        private String USER_ID;
        private String WEEKLY_ID;
        private String WEEKLY_STATE;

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

        public String getLOCALITY_XY() {
            return LOCALITY_XY;
        }

        public void setLOCALITY_XY(String LOCALITY_XY) {
            this.LOCALITY_XY = LOCALITY_XY;
        }

        public String getMONTH_REPORT_ID() {
            return MONTH_REPORT_ID;
        }

        public void setMONTH_REPORT_ID(String MONTH_REPORT_ID) {
            this.MONTH_REPORT_ID = MONTH_REPORT_ID;
        }

        public String getLOCALITY_ADDRESS() {
            return LOCALITY_ADDRESS;
        }

        public void setLOCALITY_ADDRESS(String LOCALITY_ADDRESS) {
            this.LOCALITY_ADDRESS = LOCALITY_ADDRESS;
        }

        public String getULTIMO_WORK_SUMMARIZE() {
            return ULTIMO_WORK_SUMMARIZE;
        }

        public void setULTIMO_WORK_SUMMARIZE(String ULTIMO_WORK_SUMMARIZE) {
            this.ULTIMO_WORK_SUMMARIZE = ULTIMO_WORK_SUMMARIZE;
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

        public String getMONTH_REPORT_STATE() {
            return MONTH_REPORT_STATE;
        }

        public void setMONTH_REPORT_STATE(String MONTH_REPORT_STATE) {
            this.MONTH_REPORT_STATE = MONTH_REPORT_STATE;
        }

        public String getCORPORATION_ID() {
            return CORPORATION_ID;
        }

        public void setCORPORATION_ID(String CORPORATION_ID) {
            this.CORPORATION_ID = CORPORATION_ID;
        }

        public int getIS_MEND() {
            return IS_MEND;
        }

        public void setIS_MEND(int IS_MEND) {
            this.IS_MEND = IS_MEND;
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

        public List<DAILY_ACCESSORYEntity> getDAILY_ACCESSORY() {
            return DAILY_ACCESSORY;
        }

        public void setDAILY_ACCESSORY(List<DAILY_ACCESSORYEntity> DAILY_ACCESSORY) {
            this.DAILY_ACCESSORY = DAILY_ACCESSORY;
        }

        public String getATTITUDE() {
            return ATTITUDE;
        }

        public void setATTITUDE(String ATTITUDE) {
            this.ATTITUDE = ATTITUDE;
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

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getRN() {
            return RN;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getENCOUNTER_ISSUE() {
            return ENCOUNTER_ISSUE;
        }

        public void setENCOUNTER_ISSUE(String ENCOUNTER_ISSUE) {
            this.ENCOUNTER_ISSUE = ENCOUNTER_ISSUE;
        }

        /**
         * One attachment entry holding an id and a path, both null until set. It is static and
         * Serializable like Report, so it travels with its parent record.
         */
        public static class DAILY_ACCESSORYEntity implements Serializable {
            private String DAILY_ID;
            private String DAILY_PATH;

            public void setDAILY_PATH(String DAILY_PATH) {
                this.DAILY_PATH = DAILY_PATH;
            }

            public void setDAILY_ID(String DAILY_ID) {
                this.DAILY_ID = DAILY_ID;
            }

            public String getDAILY_PATH() {
                return DAILY_PATH;
            }

            public String getDAILY_ID() {
                return DAILY_ID;
            }
        }
    }
}
