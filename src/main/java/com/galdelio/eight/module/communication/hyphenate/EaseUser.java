/*
 * Holds one contact's fixed user name plus an optional nick and initial letter, each with a
 * fallback used when it is read: the nick falls back to the user name, and the letter is computed
 * from getNick.
 */
package com.galdelio.eight.module.communication.hyphenate;

/**
 * A chat contact: the IM user name, the name shown for it and the letter its row is grouped under.
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The shown name; the user name until one is set.
     */
    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * The letter of the shown name, computed when nobody has set it yet.
     */
    public String getInitialLetter() {
        // The letter is computed on the first read and then kept. Calling setNick afterwards does
        // not recompute a letter that was already computed.
        if (initialLetter == null) {
            EaseCommonUtils.setUserInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
