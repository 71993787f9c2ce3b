/*
 * Callback contract for incoming hub events; SignalRUtil forwards each subscribed event's
 * arguments to the matching method here.
 */
package com.mimetor.swapub.utility.signalr;

public interface IPrivateMessageListener {
    void getComment(Integer id, String comment);
    void getPicture(int id, String image);
    void getCancelOffer(int id);
    void getChangeOffer(int id, String comment);
    void getMakeDeal(int id, String discountValue);
}
