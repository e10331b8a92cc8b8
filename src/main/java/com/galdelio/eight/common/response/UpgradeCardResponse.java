/*
 * Carries a list of UpgradeCard records, each with a card id, a use flag, an upgrade count and a
 * valid date, all kept as strings.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class UpgradeCardResponse extends BaseResponse {

    private List<UpgradeCard> key;

    public void setKey(List<UpgradeCard> key) {
        this.key = key;
    }

    public List<UpgradeCard> getKey() {
        return key;
    }

    /**
     * Non-static inner class tied to an UpgradeCardResponse. UPGRADE_NUM and VALID_DATE are
     * strings, so count arithmetic or date comparison must parse them first and handle null from
     * fields that were never set.
     */
    public class UpgradeCard {
        private String CARD_ID;
        private String ISUSE;
        private String UPGRADE_NUM;
        private String VALID_DATE;

        public void setVALID_DATE(String VALID_DATE) {
            this.VALID_DATE = VALID_DATE;
        }

        public void setISUSE(String ISUSE) {
            this.ISUSE = ISUSE;
        }

        public void setUPGRADE_NUM(String UPGRADE_NUM) {
            this.UPGRADE_NUM = UPGRADE_NUM;
        }

        public void setCARD_ID(String CARD_ID) {
            this.CARD_ID = CARD_ID;
        }

        public String getVALID_DATE() {
            return VALID_DATE;
        }

        public String getISUSE() {
            return ISUSE;
        }

        public String getUPGRADE_NUM() {
            return UPGRADE_NUM;
        }

        public String getCARD_ID() {
            return CARD_ID;
        }
    }

}
