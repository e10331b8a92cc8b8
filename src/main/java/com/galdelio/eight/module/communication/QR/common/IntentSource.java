/*
 * Names four fixed intent source values, with NONE as the empty choice.
 */
package com.galdelio.eight.module.communication.QR.common;

public enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
