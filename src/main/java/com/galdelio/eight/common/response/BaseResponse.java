/*
 * Data envelope that reply classes extend. Callers read stat and msg through the getters, since
 * nothing in this class sets them.
 */
package com.galdelio.eight.common.response;

import java.io.Serializable;

/**
 * The envelope of every server reply: stat 0 means success, msg is the server's message. The rows
 * are in the subclasses' own key (and total) fields.
 */
public class BaseResponse implements Serializable {

    private int stat;

    private String msg;

    public int getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }
}
