package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.MessagesList;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

/**
 * Sends the locally built message as a whole, with its clientId, text, attachment or gift.
 */
public class MessageSendRequest extends FatwoodApiRequest<Completed> {

    private MessagesList.Message message;

    public MessageSendRequest(MessagesList.Message message) {
        this.message = message;
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "message.send";
    }
}
