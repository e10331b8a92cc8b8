/*
 * Holds a two-level response: key lists OuterSign groups, and each group carries COUNTS, DAY and a
 * DATA list of Sign records. Every leaf value is a String kept exactly as set. Both lists are
 * stored by reference, so edits to a list passed in show through the getters.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class OuterSignResponse extends BaseResponse {

    /**
     * Null until setKey is called, because nothing initializes it.
     */
    private List<OuterSign> key;

    public List<OuterSign> getKey() {
        return key;
    }

    public void setKey(List<OuterSign> key) {
        this.key = key;
    }

    /**
     * Static nested, unlike the inner record classes in the other responses, so it and Sign can be
     * created with a plain new and hold no reference to a response object.
     */
    public static class OuterSign {
        /**
         * Text rather than a number, and never compared with DATA, so it need not equal
         * DATA.size(); DATA itself is null until setDATA runs.
         */
        private String COUNTS;
        private String DAY;
        private List<Sign> DATA;

        public String getCOUNTS() {
            return COUNTS;
        }

        public void setCOUNTS(String COUNTS) {
            this.COUNTS = COUNTS;
        }

        public String getDAY() {
            return DAY;
        }

        public void setDAY(String DAY) {
            this.DAY = DAY;
        }

        public List<Sign> getDATA() {
            return DATA;
        }

        public void setDATA(List<Sign> DATA) {
            this.DATA = DATA;
        }

        public static class Sign {
            private String LOCALITY_ADDRESS;
            private String OUTER_SIGN_ID;
            private String OUTER_SIGN_MSG;
            private String OUTER_SIGN_TIME;
            private String PIC_PASH;
            private String USER_ID;

            public String getLOCALITY_ADDRESS() {
                return LOCALITY_ADDRESS;
            }

            public void setLOCALITY_ADDRESS(String LOCALITY_ADDRESS) {
                this.LOCALITY_ADDRESS = LOCALITY_ADDRESS;
            }

            public String getOUTER_SIGN_ID() {
                return OUTER_SIGN_ID;
            }

            public void setOUTER_SIGN_ID(String OUTER_SIGN_ID) {
                this.OUTER_SIGN_ID = OUTER_SIGN_ID;
            }

            public String getOUTER_SIGN_MSG() {
                return OUTER_SIGN_MSG;
            }

            public void setOUTER_SIGN_MSG(String OUTER_SIGN_MSG) {
                this.OUTER_SIGN_MSG = OUTER_SIGN_MSG;
            }

            public String getOUTER_SIGN_TIME() {
                return OUTER_SIGN_TIME;
            }

            public void setOUTER_SIGN_TIME(String OUTER_SIGN_TIME) {
                this.OUTER_SIGN_TIME = OUTER_SIGN_TIME;
            }

            public String getPIC_PASH() {
                return PIC_PASH;
            }

            public void setPIC_PASH(String PIC_PASH) {
                this.PIC_PASH = PIC_PASH;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }
        }
    }
}
