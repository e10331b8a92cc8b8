/*
 * Holds a list of FriendsCircle records plus an int total, shaped for Gson, which fills objects by
 * matching each JSON key to a field of the same spelling. Each FriendsCircle nests lists of
 * PATHEntity, COMMENTEntity and ZAN records. Those types, FriendsCircle and this class implement
 * Serializable, as Java serialization of the nested lists requires. No method validates or
 * transforms anything: every accessor reads or writes exactly one field, and each list getter
 * returns the stored list itself, so edits through it change the response.
 */
package com.galdelio.eight.common.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FriendsCircleResponse extends BaseResponse implements Serializable{

    /**
     * total is a primitive, so a response that omits it leaves 0 rather than null, and 0 alone
     * does not show whether the value was sent; nothing here checks it against the size of key.
     */
    private int total;

    /**
     * key stays null when the JSON has no such key, so callers must null-check it before
     * iterating; an empty JSON array instead gives an empty list.
     */
    private List<FriendsCircle> key;

    /**
     * Gson writes fields directly by reflection, so setters like this are not called during
     * parsing, and logic added to a setter would not run for parsed data.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(List<FriendsCircle> key) {
        this.key = key;
    }

    public int getTotal() {
        return total;
    }

    public List<FriendsCircle> getKey() {
        return key;
    }

    /**
     * FriendsCircle is a static nested class, so it can be created without an outer instance. All
     * of its nineteen fields have one plain getter and setter each, and every scalar is a String
     * kept exactly as received, with no parsing or range check.
     */
    public static class FriendsCircle implements Serializable{
        private String USER_FACE;
        private String LABEL_TYPE_ID;
        private List<PATHEntity> PATH;
        private String SAIBAO_VALUE;
        private String BAK_NAME;
        private String USER_SAIBAO_ID;
        private String INTIME;
        private String LOCAL_ADDRESS;
        private String RN;
        private String ZANSUM;
        private String PINGSUM;
        private String USER_ID;
        private String USER_NAME;
        /**
         * pinlunstate and zanstate are lower case while the other keys are upper case; because
         * Gson matches by exact field name, renaming either to fit the rest would stop it from
         * being filled.
         */
        private String pinlunstate;
        private String zanstate;
        /**
         * COMMENT, PATH and USERINFO are null, not empty, when their keys are missing, so callers
         * must test for null before reading their size.
         */
        private List<COMMENTEntity> COMMENT;
        private String VISIBLE_ID;
        private String DEVICE_TYPE;
        private List<ZAN> USERINFO;//动态包含点赞成员数据

        public List<ZAN> getUSERINFO() {
            return USERINFO;
        }

        public void setUSERINFO(List<ZAN> USERINFO) {
            this.USERINFO = USERINFO;
        }

        public void setLABEL_TYPE_ID(String LABEL_TYPE_ID) {
            this.LABEL_TYPE_ID = LABEL_TYPE_ID;
        }

        public void setPATH(List<PATHEntity> PATH) {
            this.PATH = PATH;
        }

        public void setUSER_FACE(String USER_FACE) {
            this.USER_FACE = USER_FACE;
        }

        public void setZanstate(String zanstate) {
            this.zanstate = zanstate;
        }

        public void setDEVICE_TYPE(String DEVICE_TYPE) {
            this.DEVICE_TYPE = DEVICE_TYPE;
        }

        public void setSAIBAO_VALUE(String SAIBAO_VALUE) {
            this.SAIBAO_VALUE = SAIBAO_VALUE;
        }

        public void setZANSUM(String ZANSUM) {
            this.ZANSUM = ZANSUM;
        }

        public void setPINGSUM(String PINGSUM) {
            this.PINGSUM = PINGSUM;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setPinlunstate(String pinlunstate) {
            this.pinlunstate = pinlunstate;
        }

        public void setCOMMENT(List<COMMENTEntity> COMMENT) {
            this.COMMENT = COMMENT;
        }

        public void setUSER_SAIBAO_ID(String USER_SAIBAO_ID) {
            this.USER_SAIBAO_ID = USER_SAIBAO_ID;
        }

        public void setVISIBLE_ID(String VISIBLE_ID) {
            this.VISIBLE_ID = VISIBLE_ID;
        }

        public void setINTIME(String INTIME) {
            this.INTIME = INTIME;
        }

        public void setLOCAL_ADDRESS(String LOCAL_ADDRESS) {
            this.LOCAL_ADDRESS = LOCAL_ADDRESS;
        }

        public void setRN(String RN) {
            this.RN = RN;
        }

        public String getLABEL_TYPE_ID() {
            return LABEL_TYPE_ID;
        }

        public List<PATHEntity> getPATH() {
            return PATH;
        }

        public String getUSER_FACE() {
            return USER_FACE;
        }

        public String getZanstate() {
            return zanstate;
        }

        public String getDEVICE_TYPE() {
            return DEVICE_TYPE;
        }

        public String getSAIBAO_VALUE() {
            return SAIBAO_VALUE;
        }

        public String getZANSUM() {
            return ZANSUM;
        }

        public String getPINGSUM() {
            return PINGSUM;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getPinlunstate() {
            return pinlunstate;
        }

        public List<COMMENTEntity> getCOMMENT() {
            return COMMENT;
        }

        public String getUSER_SAIBAO_ID() {
            return USER_SAIBAO_ID;
        }

        public String getVISIBLE_ID() {
            return VISIBLE_ID;
        }

        public String getINTIME() {
            return INTIME;
        }

        public String getLOCAL_ADDRESS() {
            return LOCAL_ADDRESS;
        }

        public String getRN() {
            return RN;
        }

        public String getBAK_NAME() {
            return BAK_NAME;
        }

        public void setBAK_NAME(String BAK_NAME) {
            this.BAK_NAME = BAK_NAME;
        }

        public static class USERINFOBean {

            private String BAK_NAME;
            /**
             * Gson reads the JSON key USER_ID into USER_IDX, and USER_NAME into USER_NAMEX below;
             * renaming these fields is harmless, but changing the annotation strings breaks the
             * mapping.
             */
            @SerializedName("USER_ID")
            private String USER_IDX;
            @SerializedName("USER_NAME")
            private String USER_NAMEX;

            public String getBAK_NAME() {
                return BAK_NAME;
            }

            public void setBAK_NAME(String BAK_NAME) {
                this.BAK_NAME = BAK_NAME;
            }

            public String getUSER_IDX() {
                return USER_IDX;
            }

            public void setUSER_IDX(String USER_IDX) {
                this.USER_IDX = USER_IDX;
            }

            public String getUSER_NAMEX() {
                return USER_NAMEX;
            }

            public void setUSER_NAMEX(String USER_NAMEX) {
                this.USER_NAMEX = USER_NAMEX;
            }
        }

        /**
         * COMMENTEntity is the element type of COMMENT. It holds a USER_* set of fields and a
         * SECOND_* set, and any key left out of a comment object reads back as null. Each of its
         * ten fields has one plain getter and setter.
         */
        public static class COMMENTEntity implements Serializable{
            private String USER_FACE;
            private String COMMENT_DATE;
            private String COMMENT_ID;
            private String USER_NAME;
            private String COMMENT_CONTEXT;
            private String SECOND_USER_NAME;
            private String SECOND_USER_ID;
            private String USER_ID;
            private String SECOND_BAK_NAME;
            private String FIRST_BAK_NAME;

            public String getFIRST_BAK_NAME() {
                return FIRST_BAK_NAME;
            }

            public void setFIRST_BAK_NAME(String FIRST_BAK_NAME) {
                this.FIRST_BAK_NAME = FIRST_BAK_NAME;
            }

            public String getSECOND_BAK_NAME() {
                return SECOND_BAK_NAME;
            }

            public void setSECOND_BAK_NAME(String SECOND_BAK_NAME) {
                this.SECOND_BAK_NAME = SECOND_BAK_NAME;
            }

            public String getSECOND_USER_ID() {
                return SECOND_USER_ID;
            }

            public void setSECOND_USER_ID(String SECOND_USER_ID) {
                this.SECOND_USER_ID = SECOND_USER_ID;
            }

            public String getSECOND_USER_NAME() {
                return SECOND_USER_NAME;
            }

            public void setSECOND_USER_NAME(String SECOND_USER_NAME) {
                this.SECOND_USER_NAME = SECOND_USER_NAME;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public void setUSER_FACE(String USER_FACE) {
                this.USER_FACE = USER_FACE;
            }

            public void setCOMMENT_DATE(String COMMENT_DATE) {
                this.COMMENT_DATE = COMMENT_DATE;
            }

            public void setCOMMENT_ID(String COMMENT_ID) {
                this.COMMENT_ID = COMMENT_ID;
            }

            public void setUSER_NAME(String USER_NAME) {
                this.USER_NAME = USER_NAME;
            }

            public void setCOMMENT_CONTEXT(String COMMENT_CONTEXT) {
                this.COMMENT_CONTEXT = COMMENT_CONTEXT;
            }

            public String getUSER_FACE() {
                return USER_FACE;
            }

            public String getCOMMENT_DATE() {
                return COMMENT_DATE;
            }

            public String getCOMMENT_ID() {
                return COMMENT_ID;
            }

            public String getUSER_NAME() {
                return USER_NAME;
            }

            public String getCOMMENT_CONTEXT() {
                return COMMENT_CONTEXT;
            }
        }

        public static class ZAN implements Serializable{
            private String BAK_NAME;
            private String USER_ID;
            private String USER_NAME;

            public String getBAK_NAME() {
                return BAK_NAME;
            }

            public void setBAK_NAME(String BAK_NAME) {
                this.BAK_NAME = BAK_NAME;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_NAME(String USER_NAME) {
                this.USER_NAME = USER_NAME;
            }

            public String getUSER_NAME() {
                return USER_NAME;
            }
        }

        /**
         * Holds one FILEPATH entry of PATH. This class, FriendsCircle, COMMENTEntity and ZAN implement
         * Serializable.
         */
        public static class PATHEntity implements Serializable{

            /**
             * FILEPATH is the only field and is stored as received; a PATH object without this key
             * yields an entry whose FILEPATH is null.
             */
            private String FILEPATH;

            public void setFILEPATH(String FILEPATH) {
                this.FILEPATH = FILEPATH;
            }

            public String getFILEPATH() {
                return FILEPATH;
            }
        }
    }
}
