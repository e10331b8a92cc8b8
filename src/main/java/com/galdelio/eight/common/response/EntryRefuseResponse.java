/*
 * Wraps a list of Refuse items, each holding a single boolean that is read through
 * isAUDITINGRESULT.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class EntryRefuseResponse extends BaseResponse {
    private List<Refuse> key;

    public void setKey(List<Refuse> key) {
        this.key = key;
    }

    public List<Refuse> getKey() {
        return key;
    }

    public class Refuse {
        /**
         * A primitive boolean, so it is false until set, and an unset item cannot be told apart
         * from an explicit false.
         */
        private boolean AUDITINGRESULT;

        public void setAUDITINGRESULT(boolean AUDITINGRESULT) {
            this.AUDITINGRESULT = AUDITINGRESULT;
        }

        public boolean isAUDITINGRESULT() {
            return AUDITINGRESULT;
        }
    }
}
