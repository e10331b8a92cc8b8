/*
 * Holds a list of Export items, each carrying one FILEPATH String, plus an int total that is kept
 * separately from the list.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class ExportResponse extends BaseResponse {
    private List<Export> key;
    /**
     * Set separately from key, so nothing keeps it equal to the list size, and it stays 0 if never
     * set.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Export> getKey() {
        return key;
    }

    public void setKey(List<Export> key) {
        this.key = key;
    }

    public static class Export {
        private String FILEPATH;

        public String getFILEPATH() {
            return FILEPATH;
        }

        public void setFILEPATH(String FILEPATH) {
            this.FILEPATH = FILEPATH;
        }
    }
}
