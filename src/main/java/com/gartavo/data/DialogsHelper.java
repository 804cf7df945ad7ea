/*
 * Keeps two in-memory dialog lists, messages (relation 1) and contacts (relation 2), loads them
 * page by page from the server, keeps them current from server push events and local broadcasts,
 * and hands them to registered clients. The constructor starts the first page load for both lists
 * and registers five event listeners and two broadcast receivers. onDestroy removes those
 * registrations and drops all clients. Each list has its own loading, has-more and ready flags.
 * Event handlers find dialogs by user id and then move, replace, insert or delete them, keeping
 * the newest at index 0, and then notify the clients of the affected list.
 */
package com.gartavo.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.api.fatwood.events.DialogDeleteEvent;
import com.gartavo.api.fatwood.events.DialogNewEvent;
import com.gartavo.api.fatwood.events.DialogStatusEvent;
import com.gartavo.api.fatwood.events.MessageNewEvent;
import com.gartavo.api.fatwood.events.UserStatusEvent;
import com.gartavo.api.fatwood.requests.DialogGetList;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.User;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.FatwoodEventManager;
import com.calredor.greenwood.api.fatwood.IApiEventListener;
import com.calredor.greenwood.utils.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Помошник работы с диалогами из сервиса
 */

class DialogsHelper {

    /**
     * Value that findDialogPosition returns when no dialog has the user id; callers compare
     * against it before they remove or replace.
     */
    private static final int WRONG_POSITION = -1;
    private static final String LOG_TAG = "DialogsHelper::";
    /**
     * Page size sent with every DialogGetList request, both for older pages and for newer
     * revisions.
     */
    private static final int LIMIT = 10;
    /**
     * Throughout this class, a relation of 2 selects the contacts list and its flags, and any
     * other relation selects the messages list.
     */
    private static final DialogsContract CONTRACT_MESSAGES = new DialogsContract(1);
    private static final DialogsContract CONTRACT_CONTACTS = new DialogsContract(2);
    //Время, после которого состояние списка контактов сбрасывается
    private static final int RESET_CONTACTS_STATE_TIMEOUT = 60 * 1000;
    /**
     * Both lists keep the newest dialog first: updateDialog inserts at index 0 and older pages are
     * appended at the end. getDialogsListRequest reads index 0 as the newest revision and the last
     * element as the oldest.
     */
    private List<DialogsList.Dialog> messages = new ArrayList<>();
    private List<DialogsList.Dialog> contacts = new ArrayList<>();
    //если hasMore - значит еще можно подгружать более старые диалоги
    private boolean hasMoreMessages = true;
    /**
     * Set to false when an older-page load returns no dialogs; loadNewDialogsForced can set it
     * back.
     */
    private boolean hasMoreContacts = true;
    /**
     * Stops parallel requests for the same list: it is set before exec and cleared only in the
     * listener's onEnd.
     */
    private boolean isLoadingMessages = false;
    private boolean isLoadingContacts = false;
    /**
     * Become true after the first successful page load of the list. dialogStatusListener only
     * inserts a dialog that neither list holds into a list that is ready.
     */
    private boolean isContactsReady = false;
    private boolean isMessagesReady = false;
    /**
     * Client type 1 goes into messagesClients and type 2 into contactsClients; addDialogsClient
     * never adds the same client twice.
     */
    private List<DialogsClient> messagesClients = new ArrayList<>();
    private List<DialogsClient> contactsClients = new ArrayList<>();
    //прислушиваюсь к эвентам
    private IApiEventListener dialogsNewListener = new IApiEventListener<DialogNewEvent>() {
        @Override
        public Class<DialogNewEvent> getEventClass() {
            return DialogNewEvent.class;
        }

        @Override
        public void onEvent(DialogNewEvent event) {
            // The new dialog moves to the top of contacts or of messages, chosen by its isContact
            // flag, and replaces any entry for the same user there; the other list is left
            // untouched.
            DialogsList.Dialog newDialog = event.getDialog();
            if (newDialog.isContact()) {
                updateDialog(contacts, newDialog);
                notifyContactsClients();
            } else {
                updateDialog(messages, newDialog);
                notifyMessagesClients();
            }
        }
    };
    /**
     * Пользователь перешел в онлайн
     */
    private IApiEventListener userStatusListener = new IApiEventListener<UserStatusEvent>() {

        @Override
        public void onEvent(UserStatusEvent event) {
            // Only online transitions are applied; offline events return here.
            if (!event.isOnlineStatus()) {
                return;
            }
            // Only contacts are searched, and the first dialog whose user id matches takes the
            // status. No client is notified, so adapters see the change the next time they are
            // given the list.
            for (int i = 0; i < contacts.size(); i++) {
                DialogsList.Dialog dialog = contacts.get(i);
                User user = dialog.getUser();
                if (user.getUserId().equals(event.getUserId())) {
                    user.applyUserStatusResponse(event);
                    break;
                }
            }
        }

        @Override
        public Class<UserStatusEvent> getEventClass() {
            return UserStatusEvent.class;
        }
    };
    private IApiEventListener dialogsDeleteListener = new IApiEventListener<DialogDeleteEvent>() {
        @Override
        public Class<DialogDeleteEvent> getEventClass() {
            return DialogDeleteEvent.class;
        }

        @Override
        public void onEvent(DialogDeleteEvent event) {
            List<DialogsList.Dialog> dialogs = DialogDeleteEvent.getDialogsToDelete();
            // Each listed dialog is removed from both lists by user id, and each list's clients
            // are notified only if that list actually lost an entry.
            if (deleteDialogs(contacts, dialogs)) {
                notifyContactsClients();
            }
            if (deleteDialogs(messages, dialogs)) {
                notifyMessagesClients();
            }
        }
    };
    private IApiEventListener dialogStatusListener = new IApiEventListener<DialogStatusEvent>() {
        @Override
        public Class<DialogStatusEvent> getEventClass() {
            return DialogStatusEvent.class;
        }

        @Override
        public void onEvent(DialogStatusEvent event) {
            DialogsList.Dialog updatedDialog = event.getDialog();

            //Если диалог есть в списке messages и собеседник теперь контакт, нужно
            //переместить диалог из мессаджей в контакты
            int messagesPosition = findDialogPosition(messages, updatedDialog);
            // Example: user X has a dialog in messages and the event marks X as a contact, so the
            // dialog leaves messages, goes to the top of contacts, and both client sets are
            // notified. If X is not a contact, control falls through, and the dialog is replaced
            // in place in messages.
            if (messagesPosition != WRONG_POSITION && updatedDialog.isContact()) {
                messages.remove(messagesPosition);
                updateDialog(contacts, updatedDialog);
                notifyMessagesClients();
                notifyContactsClients();
            } else {//иначе есть шанс, что обновленный диалог в контактах
                // Contacts are checked before isContact is looked at, so a dialog already in
                // contacts is replaced in place there even when it is no longer a contact.
                if (replaceDialog(contacts, updatedDialog)) {
                    notifyContactsClients();
                } else {
                    //он в мессейджах, но не контакт
                    if (replaceDialog(messages, updatedDialog)) {
                        notifyMessagesClients();
                    } else {
                        //совсем нигде не найден. В этом случае я добавлю его в один из
                        //уже загруженных списков, в зависимости от того, контакт это или нет
                        if (updatedDialog.isContact()) {
                            // If the matching list has not yet loaded its first page, a dialog
                            // found in neither list is dropped instead of inserted.
                            if (isContactsReady) {
                                updateDialog(contacts, updatedDialog);
                                notifyContactsClients();
                            }
                        } else {
                            if (isMessagesReady) {
                                updateDialog(messages, updatedDialog);
                                notifyMessagesClients();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Новое сообщение - подгружаю обновившиеся диалоги в список, соответствующий отправителю
     */
    private IApiEventListener messageNewListener = new IApiEventListener<MessageNewEvent>() {
        @Override
        public Class<MessageNewEvent> getEventClass() {
            return MessageNewEvent.class;
        }

        @Override
        public void onEvent(MessageNewEvent event) {
            // Requests only dialogs newer than the top of the list that matches the sender's
            // contact flag. The load is skipped while the app is in the background or while that
            // list is already loading.
            loadNewDialogsRevisions(event.getSender().isContact()
                    ? CONTRACT_CONTACTS
                    : CONTRACT_MESSAGES);
        }
    };

    /**
     * Both lists are empty here, so each first request is a plain page of LIMIT dialogs. The two
     * receivers listen for local broadcasts that mark messages or a dialog as read.
     */
    DialogsHelper(FatwoodEventManager eventsManager) {
        loadNewDialogs(CONTRACT_CONTACTS);
        loadNewDialogs(CONTRACT_MESSAGES);
        eventsManager.registerEventListener(dialogsNewListener);
        eventsManager.registerEventListener(dialogsDeleteListener);
        eventsManager.registerEventListener(dialogStatusListener);
        eventsManager.registerEventListener(messageNewListener);
        eventsManager.registerEventListener(userStatusListener);
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(messagesReadReceiver, new IntentFilter(
                "com.gartavo.data.BaseDataService.Action.ReadMessages"));
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(dialogReadReceiver, new IntentFilter(
                "com.gartavo.data.DialogsHelper.Action.ReadDialog"));
    }

    /**
     * Undoes each registration made in the constructor and drops all clients of both types; the
     * dialog lists and flags are kept.
     */
    void onDestroy(FatwoodEventManager eventsManager) {
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(messagesReadReceiver);
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(dialogReadReceiver);
        eventsManager.unregisterEventListener(dialogsNewListener);
        eventsManager.unregisterEventListener(dialogsDeleteListener);
        eventsManager.unregisterEventListener(dialogStatusListener);
        eventsManager.unregisterEventListener(messageNewListener);
        eventsManager.unregisterEventListener(userStatusListener);
        contactsClients.clear();
        messagesClients.clear();
    }

    /**
     * Without a flag, the request asks for older dialogs below the end of the list.
     */
    private DialogGetList getDialogsListRequest(DialogsContract contract) {
        return getDialogsListRequest(contract, false);
    }

    /**
     * Builds the request for a list. An empty list gets a first page of LIMIT. With onlyNew, the
     * request is anchored one revision above index 0; otherwise it is anchored one revision below
     * the last element. Example: top revision 120 and bottom 87 give "121" for onlyNew and "86"
     * for older dialogs. The two DialogGetList constructors receive the limit and the revision in
     * opposite order.
     */
    private DialogGetList getDialogsListRequest(DialogsContract contract, boolean onlyNew) {
        List<DialogsList.Dialog> listToCheck = (contract.relation == 2)
                ? contacts
                : messages;
        if (listToCheck.isEmpty()) {
            return new DialogGetList(LIMIT)
                    .setFilterRelation(contract.relation);
        } else {
            DialogsList.Dialog targetDialog;
            if (onlyNew) {
                targetDialog = listToCheck.get(0);
            } else {
                targetDialog = listToCheck.get(listToCheck.size() - 1);
            }
            if (targetDialog != null) {
                if (onlyNew) {
                    return new DialogGetList(LIMIT, Long.toString(targetDialog.getRevision() + 1))
                            .setFilterRelation(contract.relation);
                } else {
                    return new DialogGetList(Long.toString(targetDialog.getRevision() - 1), LIMIT)
                            .setFilterRelation(
                                    contract.relation);
                }
            }
        }
        // Reached only when the chosen list element is null; callers then skip the load.
        return null;
    }

    /**
     * Null clients are ignored and unknown types are only logged. A newly added client is given
     * the current list at once, so it can get onDataSizeUpdated(false) before the first page
     * arrives.
     */
    void addDialogsClient(DialogsClient client) {
        if (client == null) return;

        switch (client.getClientType()) {
            case 1:
                if (!messagesClients.contains(client)) {
                    messagesClients.add(client);
                    notifyDialogsClient(client);
                }
                break;
            case 2:
                if (!contactsClients.contains(client)) {
                    contactsClients.add(client);
                    notifyDialogsClient(client);
                }
                break;
            default:
                Debug.error(LOG_TAG + "addClient - Unknown client type " + client.getClientType());
                break;
        }
    }

    /**
     * Passes the helper's own list object to the adapter's updateData and reports whether that
     * list has any dialogs.
     */
    private void notifyDialogsClient(DialogsClient client) {
        switch (client.getClientType()) {
            case 1:
                client.getAdapter().updateData(messages);
                client.onDataSizeUpdated(messages.size() > 0);
                break;
            case 2:
                client.getAdapter().updateData(contacts);
                client.onDataSizeUpdated(contacts.size() > 0);
                break;
            default:
                Debug.error(LOG_TAG + "notifyDialogsClient - unknown client type" + client.getClientType());
                break;
        }
    }

    /**
     * Every client registered for messages gets the same messages list.
     */
    private void notifyMessagesClients() {
        for (DialogsClient client : messagesClients) {
            notifyDialogsClient(client);
        }
    }

    /**
     * Every client registered for contacts gets the same contacts list.
     */
    private void notifyContactsClients() {
        for (DialogsClient client : contactsClients) {
            notifyDialogsClient(client);
        }
    }

    /**
     * Removing a client that was never added changes nothing; unknown types are only logged.
     */
    void removeDialogsClient(DialogsClient client) {
        if (client == null) return;
        switch (client.getClientType()) {
            case 1:
                messagesClients.remove(client);
                break;
            case 2:
                contactsClients.remove(client);
                break;
            default:
                Debug.error(LOG_TAG + "removeClient - Unknown client type " + client.getClientType());
                break;
        }
    }

    /**
     * Entry point for loading older dialogs. It runs only when the list is not loading and its
     * has-more flag is still true; loadNewDialogs checks the loading flag again.
     */
    void loadNewDialogsIfCan(DialogsContract contract) {
        boolean isContacts = contract.relation == 2;
        if (!isLoading(isContacts) && hasMoreDialogs(isContacts)) {
            loadNewDialogs(contract);
        }
    }

    /**
     * Fetches dialogs newer than the top of the list and ignores has-more. For contacts, once the
     * foreground trigger reports that the 60000 ms reset timeout has passed, the trigger's timer
     * restarts and loading of older contacts is turned off. In every other case, loading of older
     * dialogs is allowed again. The list itself is not cleared.
     */
    void loadNewDialogsForced(DialogsContract contract) {
        boolean isContacts = contract.relation == 2;
        if (isContacts && App.getForegroundStateTrigger().needResetState(
                RESET_CONTACTS_STATE_TIMEOUT)) {
            App.getForegroundStateTrigger().resetLastCameInBackgroundTime();
            //если нужно сбросить состояние, то подгрузка более старых диалогов запрещается
            setHasMoreDialogs(isContacts, false);
        } else {
            //в остальных случаях добавляю к хвосту, если он есть
            setHasMoreDialogs(isContacts, true);
        }
        // This call can still be skipped in the background or during a load, and then only the
        // has-more change takes effect.
        loadNewDialogsRevisions(contract);
    }

    /**
     * Loads the next older page, or the first page when the list is empty. Errors are ignored, and
     * onEnd clears the loading flag, so the next call can try again.
     */
    private void loadNewDialogs(DialogsContract contract) {
        DialogGetList newDialogsReq = getDialogsListRequest(contract);
        final boolean isContacts = contract.relation == 2;
        if (newDialogsReq != null && !isLoading(isContacts)) {
            setIsLoading(isContacts, true);
            newDialogsReq.setListener(new IApiListener<DialogsList>() {
                @Override
                public void onError(ApiError error) {
                }

                @Override
                public void onSuccess(DialogsList data) {
                    List<DialogsList.Dialog> newDialogs = data.getDialogs();
                    // For messages, the page is first passed to filterNewMessagesWithClosedChats.
                    if (!isContacts) {
                        App.getDialogsAppHelper().filterNewMessagesWithClosedChats(newDialogs);
                    }
                    // A null or empty page ends pagination for this list; a non-empty page goes
                    // into the cache and is appended after the oldest entry.
                    if (newDialogs == null || newDialogs.isEmpty()) {
                        setHasMoreDialogs(isContacts, false);
                    } else {
                        App.getUserNewTrialsCache().putAll(newDialogs);
                        if (isContacts) {
                            contacts.addAll(newDialogs);
                        } else {
                            messages.addAll(newDialogs);
                        }
                    }
                    // The ready flag is set and clients are notified even when the page was empty.
                    if (isContacts) {
                        isContactsReady = true;
                        notifyContactsClients();
                    } else {
                        isMessagesReady = true;
                        notifyMessagesClients();
                    }
                }

                @Override
                public void onEnd() {
                    setIsLoading(isContacts, false);
                }
            }).exec();
        }
    }

    /**
     * Функция загружает список обновившихся диалогов
     */
    private void loadNewDialogsRevisions(DialogsContract contract) {
        // In the background nothing is requested and no flag changes, so a later event or forced
        // load does the work.
        if (App.getForegroundStateTrigger().isInBackground()) return;
        final boolean isContacts = contract.relation == 2;
        if (!isLoading(isContacts)) {
            // Anchored above the revision at index 0. If the list is empty, this is the plain
            // first-page request instead.
            DialogGetList getDialogs = getDialogsListRequest(contract, true);
            if (getDialogs != null) {
                setIsLoading(isContacts, true);
                getDialogs.setListener(new ApiListenerAdapter<DialogsList>() {
                    @Override
                    public void onSuccess(DialogsList data) {
                        List<DialogsList.Dialog> newDialogs = data.getDialogs();
                        // An empty response changes nothing and notifies nobody. These results
                        // never touch the has-more or ready flags.
                        List<DialogsList.Dialog> dataToUse = isContacts ? contacts : messages;
                        if (!newDialogs.isEmpty()) {
                            App.getUserNewTrialsCache().putAll(newDialogs);
                            // For a non-empty list, each returned dialog moves to the top and
                            // replaces its user's old entry; an empty list just takes the page as
                            // it is.
                            if (!dataToUse.isEmpty()) {
                                updateDialogs(dataToUse, newDialogs);
                            } else {
                                dataToUse.addAll(newDialogs);
                            }
                            if (isContacts) {
                                notifyContactsClients();
                            } else {
                                notifyMessagesClients();
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Clears the loading flag whether the request succeeded or failed.
                        setIsLoading(isContacts, false);
                    }
                }).exec();
            }
        }
    }

    private boolean isLoading(boolean isContacts) {
        return isContacts ? isLoadingContacts : isLoadingMessages;
    }

    private void setIsLoading(boolean isContacts, boolean isLoading) {
        if (isContacts) {
            isLoadingContacts = isLoading;
        } else {
            isLoadingMessages = isLoading;
        }
    }

    private void setHasMoreDialogs(boolean isContacts, boolean has) {
        if (isContacts) {
            hasMoreContacts = has;
        } else {
            hasMoreMessages = has;
        }
    }

    private boolean hasMoreDialogs(boolean isContacts) {
        return isContacts ? hasMoreContacts : hasMoreMessages;
    }

    /**
     * A null dialog or a dialog without a user never matches.
     */
    private int findDialogPosition(List<DialogsList.Dialog> dialogs, DialogsList.Dialog dialog) {
        if (dialog == null || dialog.getUser() == null) return WRONG_POSITION;
        return findDialogPosition(dialogs, dialog.getUser().getUserId());
    }

    /**
     * Linear search that returns the first index whose user id equals userId. A null or empty id
     * never matches. Every dialog in the list must have a user, because getUser() is called on
     * each one without a check.
     */
    private int findDialogPosition(List<DialogsList.Dialog> listToCheck, String userId) {
        int size = listToCheck.size();
        if (size > 0 && !TextUtils.isEmpty(userId)) {
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(userId, listToCheck.get(i).getUser().getUserId())) {
                    return i;
                }
            }
        }
        return WRONG_POSITION;
    }

    /**
     * Moves or inserts the dialog at index 0 and removes the user's earlier entry. The list grows
     * by one only if the user was not there yet; a null dialog is ignored.
     */
    private void updateDialog(List<DialogsList.Dialog> dialogs, DialogsList.Dialog newDialog) {
        if (newDialog != null) {
            int position = findDialogPosition(dialogs, newDialog);
            if (position != WRONG_POSITION) {
                dialogs.remove(position);
            }
            dialogs.add(0, newDialog);
        }
    }

    /**
     * Reverses the caller's list in place and then moves each dialog to the top, so the response
     * order is kept at the head. Example: the response [A,B,C] is reversed to [C,B,A], and after
     * the inserts the list starts with A,B,C.
     */
    private void updateDialogs(List<DialogsList.Dialog> dialogs, List<DialogsList.Dialog> newDialogs) {
        Collections.reverse(newDialogs);
        for (DialogsList.Dialog dialog : newDialogs) {
            updateDialog(dialogs, dialog);
        }
    }

    /**
     * Удаляет диалоги из списка
     *
     * @param dialogs  список диалогов, из которого нужно удалить
     * @param toDelete коллекция диалогов, которые нужно удалить
     * @return были ли удаления из списка dialogs
     */
    private boolean deleteDialogs(List<DialogsList.Dialog> dialogs, List<DialogsList.Dialog> toDelete) {
        // Each dialog in toDelete removes at most one entry: the first one with the same user id.
        boolean isDeleted = false;
        for (DialogsList.Dialog dialog : toDelete) {
            int foundedPosition = findDialogPosition(dialogs, dialog);
            if (foundedPosition != WRONG_POSITION) {
                dialogs.remove(foundedPosition);
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * Keeps the dialog's position in the list, unlike updateDialog, and reports whether the user
     * was found.
     */
    private boolean replaceDialog(List<DialogsList.Dialog> dialogs, DialogsList.Dialog newDialog) {
        int position = findDialogPosition(dialogs, newDialog);
        if (position != WRONG_POSITION) {
            dialogs.set(position, newDialog);
            return true;
        }
        return false;
    }

    /**
     * Every dialog in messages whose top message has this server id is marked read. Contacts are
     * not searched and no client is notified. itemServerId must not be null, because equals is
     * called on it.
     */
    public void markDialogAsRead(String itemServerId) {
        DialogsList.Dialog dialog;
        MessagesList.Message message;
        for (int i = 0; i < messages.size(); i++) {
            dialog = messages.get(i);
            message = dialog.getMessage();
            if (message != null && itemServerId.equals(message.getServerId())) {
                dialog.markTopmostMessageAsRead();
            }
        }
    }

    //Принимаю отметку о прочтении сообщений
    private BroadcastReceiver messagesReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each message id is tried against every contact. Contact clients are notified once,
            // and only if any setMessageDelivered call returned true. The messages list is not
            // checked.
            if (intent.hasExtra("com.gartavo.data.BaseDataService.Arg.MessagesIds")) {
                long[] messageIds = intent.getLongArrayExtra("com.gartavo.data.BaseDataService.Arg.MessagesIds");
                boolean isUpdated = false;
                for (long messageId : messageIds) {
                    for (DialogsList.Dialog contact : contacts)
                        if (DialogsList.Dialog.setMessageDelivered(contact, messageId)) {
                            isUpdated = true;
                        }
                }
                if (isUpdated) {
                    notifyContactsClients();
                }
            }
        }
    };
    //Принимаю отметку о прочтении диалога
    private BroadcastReceiver dialogReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty top-most message id is ignored; any other id is passed to
            // markDialogAsRead.
            String itemServerId = intent.getStringExtra("com.gartavo.data.DialogsHelper.Arg.TopMostMessagesId");
            if (!TextUtils.isEmpty(itemServerId)) {
                markDialogAsRead(itemServerId);
            }
        }
    };

}
