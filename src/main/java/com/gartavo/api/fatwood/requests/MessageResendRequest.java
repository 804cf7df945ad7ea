/*
 * Builds a message.resend API call from a message id and a receiver id, both converted from
 * strings, and expects a Completed response.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

/**
 * Повторная отправка сообщения
 */
public class MessageResendRequest extends FatwoodApiRequest<Completed> {

    private Long receiver;

    private Long id;

    /**
     * The message id comes first and the receiver second, which is the reverse of the field order.
     */
    public MessageResendRequest(String id, String receiver) {
        this.id = Utils.stringToLong(id);
        this.receiver = Utils.stringToLong(receiver);
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "message.resend";
    }


}
