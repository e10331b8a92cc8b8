/*
 * Stand-in for the Umeng push SDK's UMessage: a push message as it arrives (JSON), with its id,
 * display type and the whole JSON (getRaw).
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String msg_id;
    public String display_type;
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
