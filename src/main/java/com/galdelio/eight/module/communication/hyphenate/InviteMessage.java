/*
 * A data holder for one stored friend request: an id, the sender's name, the reason text and a
 * status from InviteMessageStatus.
 */
package com.galdelio.eight.module.communication.hyphenate;

/**
 * A friend request kept on this device: who sent it, his reason and how it was answered.
 */
public class InviteMessage {

    public enum InviteMessageStatus {
        /** not answered yet */
        BEINVITEED,
        /**
         * The request was accepted.
         */
        BEAGREED,
        /**
         * The request was declined.
         */
        BEREFUSED
    }

    /**
     * The id is zero until it is set; updateMessage picks out a stored request by this value.
     */
    private int id;
    private String from;
    private String reason;
    private InviteMessageStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }
}
