package com.calmedor.weightrecord.common;

/**
 * The sign cards' sync state; 0 means synced.
 */
public class SignSyncEvent {
    public int status;

    public int getStatus() {
        return status;
    }
}
