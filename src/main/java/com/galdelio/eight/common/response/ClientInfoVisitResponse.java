/*
 * Carries a list of ClientInfoVisit records, five String fields each with a setter and getter,
 * beside what BaseResponse holds; the fields and the list are null until set.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class ClientInfoVisitResponse extends BaseResponse {

    private List<ClientInfoVisit> key;

    public void setKey(List<ClientInfoVisit> key) {
        this.key = key;
    }

    public List<ClientInfoVisit> getKey() {
        return key;
    }

    /**
     * Non-static, so instances exist only through an enclosing ClientInfoVisitResponse, as in
     * response.new ClientInfoVisit().
     */
    public class ClientInfoVisit {
        /**
         * The visit time stays as raw text and nothing here parses it, so sorting or comparing
         * visits by time needs the caller to convert it first.
         */
        private String CLIENT_VISIT_TIME;
        private String CLIENT_VISIT_ID;
        private String USER_ID;
        private String CLIENT_INTENT;
        private String USER_NAME;

        public void setCLIENT_VISIT_TIME(String CLIENT_VISIT_TIME) {
            this.CLIENT_VISIT_TIME = CLIENT_VISIT_TIME;
        }

        public void setCLIENT_VISIT_ID(String CLIENT_VISIT_ID) {
            this.CLIENT_VISIT_ID = CLIENT_VISIT_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setCLIENT_INTENT(String CLIENT_INTENT) {
            this.CLIENT_INTENT = CLIENT_INTENT;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getCLIENT_VISIT_TIME() {
            return CLIENT_VISIT_TIME;
        }

        public String getCLIENT_VISIT_ID() {
            return CLIENT_VISIT_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getCLIENT_INTENT() {
            return CLIENT_INTENT;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }
    }
}
