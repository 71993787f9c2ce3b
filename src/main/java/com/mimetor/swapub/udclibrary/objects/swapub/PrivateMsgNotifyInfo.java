package com.mimetor.swapub.udclibrary.objects.swapub;

/**
 * A requested change of one private message thread's push setting: the thread's message id, the
 * wanted state and the thread's position in the list, so the row can be updated or restored when
 * the server answers.
 */
public class PrivateMsgNotifyInfo {
    private final String msgId;
    private final boolean isOpen;
    private final int index;

    public PrivateMsgNotifyInfo(String msgId, boolean isOpen, int index) {
        this.msgId = msgId;
        this.isOpen = isOpen;
        this.index = index;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getIndex() {
        return index;
    }
}
