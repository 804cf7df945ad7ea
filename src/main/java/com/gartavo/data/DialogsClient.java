/*
 * Pairs a contract fixed at construction with an adapter attached later, and getClientType reports
 * the contract's relation. Subclasses learn through onDataSizeUpdated whether any dialogs exist.
 */
package com.gartavo.data;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.dialogs.BaseDialogsAdapter;

/**
 * A screen list fed by DialogsHelper: its adapter gets the dialogs of the contract's relation.
 */
public abstract class DialogsClient {
    private final DialogsContract mContract;
    private BaseDialogsAdapter<DialogsList.Dialog, ?, ?> mAdapter;

    public DialogsClient(DialogsContract contract) {
        mContract = contract;
    }

    public abstract void onDataSizeUpdated(boolean hasDialogs);

    public int getClientType() {
        return mContract.relation;
    }

    public BaseDialogsAdapter<DialogsList.Dialog, ?, ?> getAdapter() {
        return mAdapter;
    }

    /**
     * The adapter is null until this is called.
     */
    public void setAdapter(BaseDialogsAdapter<DialogsList.Dialog, ?, ?> adapter) {
        mAdapter = adapter;
    }
}
