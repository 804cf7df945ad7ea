/*
 * Records user ids of closed chats and, on the next filter call, removes dialogs with those users
 * from the given list in place while the feature flag is on.
 */
package com.gartavo.dialogs;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.DialogsList;

import java.util.ArrayList;
import java.util.List;

public class DialogsAppHelper {

    private ArrayList<String> mClosedChats = new ArrayList<>();

    public void addClosedChat(String userId) {
        // The same id may be added more than once; contains still matches it.
        mClosedChats.add(userId);
    }

    public void filterNewMessagesWithClosedChats(List<DialogsList.Dialog> dialogsList) {
        if (App.getAppConfig().getFeatures().getClearInvitesViewedInChat().isEnabled()) {
            ArrayList<DialogsList.Dialog> dialogsForRemove = new ArrayList<>();
            for (DialogsList.Dialog dialog : dialogsList) {
                if (mClosedChats.contains(dialog.getUser().getUserId())) {
                    dialogsForRemove.add(dialog);
                }
            }
            dialogsList.removeAll(dialogsForRemove);
        }
        // The ids are cleared on every call, even with the feature off, so each closed chat
        // affects at most one filtering pass.
        mClosedChats.clear();
    }

}
