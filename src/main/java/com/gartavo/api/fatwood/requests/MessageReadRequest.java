/*
 * Builds a message.read API call for one sender and a list of message ids that grows through
 * addMessage. exec sends only when at least one id has been added. After a successful parse, a
 * local broadcast built by BaseDataService carries the same ids, so add every message before
 * calling exec.
 */
package com.gartavo.api.fatwood.requests;

import android.support.v4.content.LocalBroadcastManager;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.data.BaseDataService;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

import java.util.ArrayList;

public class MessageReadRequest extends FatwoodApiRequest<Completed> {

    private Long senderId;

    /**
     * Starts empty. The single-argument constructor adds nothing, so addMessage must be called
     * before exec or nothing is sent.
     */
    private ArrayList<Long> messageIds = new ArrayList<>();

    /**
     * Подтверждение о прочтении сообщений от указанного отправителя
     *
     * @param senderId - id отправителя
     */
    public MessageReadRequest(String senderId) {
        this.senderId = Utils.stringToLong(senderId);
    }

    public MessageReadRequest(String senderId, MessagesList.Message message) {
        this.senderId = Utils.stringToLong(senderId);
        if (message != null)
            addMessage(message);
    }

    /**
     * message must be non-null, because getServerId is called on it; its server id is converted to
     * a Long before it is stored.
     */
    public void addMessage(MessagesList.Message message) {
        messageIds.add(Utils.stringToLong(message.getServerId()));
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public void exec() {
        // An empty id list means exec returns without sending and without any callback from this
        // class.
        if (!messageIds.isEmpty())
            super.exec();
    }

    @Override
    protected void onDataParsed(Completed data) {
        super.onDataParsed(data);
        // This check repeats the exec guard, so the read-messages broadcast only goes out with a
        // non-empty id list and after super.onDataParsed has run.
        if (!messageIds.isEmpty()) {
            LocalBroadcastManager.getInstance(App.getContext())
                    .sendBroadcast(BaseDataService.createReadMessagesAction(messageIds));
        }
    }

    @Override
    public String getMethodName() {
        return "message.read";
    }
}
