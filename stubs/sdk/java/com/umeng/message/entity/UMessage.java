/*
 * Stand-in for the Umeng push SDK's UMessage: a push message as it arrives (JSON), whole (getRaw).
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
