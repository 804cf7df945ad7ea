/*
 * Maps integer user ids to whether each user is in a trial dialog, stored in a SparseArray. The
 * bulk methods fill it from dialog lists or user lists, and the String overloads parse the id
 * first.
 */
package com.gartavo.dating;

import android.util.SparseArray;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.User;
import com.calredor.greenwood.utils.Debug;

import java.util.List;

public class UserNewTrialsCache {

    private SparseArray<Boolean> list = new SparseArray<>();

    /**
     * Non-numeric or null ids fail to parse. The error is logged and nothing is stored.
     */
    public void put(String userId, boolean isInTrial) {
        try {
            put(Integer.valueOf(userId), isInTrial);
        } catch (Exception e) {
            Debug.error("cannot convert userId to int in put");
            e.printStackTrace();
        }
    }

    public void put(int userId, boolean isInTrial) {
        list.put(userId, isInTrial);
    }

    public void putAll(List<DialogsList.Dialog> dialogsList) {
        // Null or empty lists are ignored, and dialogs without a user are skipped.
        if (dialogsList != null && !dialogsList.isEmpty()) {
            for (DialogsList.Dialog dialog : dialogsList) {
                User user = dialog.getUser();
                if (user != null) {
                    put(user.getUserId(), user.isInTrialDialog());
                }
            }
        }
    }

    public void putAllUsers(List<User> users) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                put(user.getUserId(), user.isInTrialDialog());
            }
        }
    }

    /**
     * Returns null when the id is unknown or fails to parse, so null means no entry rather than
     * false.
     */
    public Boolean get(String userId) {
        Boolean res = null;
        try {
            res = get(Integer.valueOf(userId));
        } catch (Exception e) {
            Debug.error("cannot convert userId to int in get ");
            e.printStackTrace();
        }
        return res;
    }

    public Boolean get(int userId) {
        return list.get(userId);
    }

    public void clear() {
        list.clear();
    }

}
