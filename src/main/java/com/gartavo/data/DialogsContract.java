package com.gartavo.data;

/**
 * Which dialogs list a client works with: 1 messages (invites), 2 contacts.
 */
public class DialogsContract {
    public final int relation;

    public DialogsContract(int relation) {
        this.relation = relation;
    }
}
