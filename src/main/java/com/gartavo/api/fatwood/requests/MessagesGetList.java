package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

/**
 * Fetches a page of messages from the dialog with one user. Each constructor sets either "before"
 * or "after", never both.
 */
public class MessagesGetList extends FatwoodApiRequest<MessagesList> {

    private Long user;

    private Long before;

    private int limit;

    private Long after;

    /**
     * Sent as an int flag: 1 returns only messages with attachments, 0 returns all of them.
     */
    private int onlyWithAttachments = 0;

    /**
     * Выводим последние записи из диалога с указанным пользователем
     *
     * @param user - id пользователя
     */
    public MessagesGetList(String user, int limit) {
        this.user = Utils.stringToLong(user);
        this.limit = limit;
    }

    /**
     * Pages forwards from the message id "after".
     */
    public MessagesGetList(String user, int limit, String after) {
        this.user = Utils.stringToLong(user);
        this.limit = limit;
        this.after = Utils.stringToLong(after);
    }

    /**
     * Получить последние записи из диалога с указанным пользователем
     *
     * @param user   id пользователя
     * @param before id message to receive records from
     */
    public MessagesGetList(String user, String before, int limit) {
        this.user = Utils.stringToLong(user);
        this.before = Utils.stringToLong(before);
        this.limit = limit;
    }

    public MessagesGetList(String user, String before, int limit, boolean onlyWithAttachments) {
        this.user = Utils.stringToLong(user);
        this.before = Utils.stringToLong(before);
        this.limit = limit;
        this.onlyWithAttachments = onlyWithAttachments ? 1 : 0;
    }

    @Override
    public Class<MessagesList> getResponseClass() {
        return MessagesList.class;
    }

    @Override
    public String getMethodName() {
        return "message.getList";
    }
}
