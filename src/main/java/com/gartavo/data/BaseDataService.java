/*
 * Creates one Fatwood event manager when the service starts and gives it to a DialogsHelper and a
 * ChatHelper, which both listen to it. In onDestroy each helper detaches from that same manager
 * before the service ends. Bound screens get the DataBinder, whose getService returns this
 * instance. The dialogs methods pass straight to DialogsHelper, and chat work goes through the
 * ChatHelper returned by getChatHelper.
 */
package com.gartavo.data;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calredor.greenwood.api.fatwood.FatwoodEventManager;

import java.util.ArrayList;

/**
 * Holds the dialogs lists and the chat models while the app is logged in. Screens bind to it and
 * reach it through DataBinder.getService().
 */
public class BaseDataService extends Service {
    private static final String ACTION_READ_MESSAGES = "com.gartavo.data.BaseDataService.Action.ReadMessages";
    private static final String ARG_MESSAGES_IDS = "com.gartavo.data.BaseDataService.Arg.MessagesIds";

    private final DataBinder mBinder = new DataBinder();
    private FatwoodEventManager mEventManager;
    private DialogsHelper mDialogsHelper;
    private ChatHelper mChatHelper;

    /**
     * Broadcast telling DialogsHelper that these messages were read.
     */
    public static Intent createReadMessagesAction(ArrayList<Long> ids) {
        // Every id is unboxed into a long[], so a null element in the list throws.
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return new Intent(ACTION_READ_MESSAGES).putExtra(ARG_MESSAGES_IDS, array);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers register their listeners on this manager in their constructors, and
        // onDestroy must pass them the same instance to remove those listeners.
        mEventManager = FatwoodEventManager.obtainEventManager(getApplicationContext());
        mDialogsHelper = new DialogsHelper(mEventManager);
        mChatHelper = new ChatHelper(mEventManager);
    }

    @Override
    public void onDestroy() {
        // Helpers detach from events before the service itself is torn down, so no event reaches
        // them afterwards.
        mDialogsHelper.onDestroy(mEventManager);
        mChatHelper.onDestroy(mEventManager);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The same binder is returned for every bind.
        return mBinder;
    }

    public void addDialogsClient(DialogsClient client) {
        mDialogsHelper.addDialogsClient(client);
    }

    public void removeDialogsClient(DialogsClient client) {
        mDialogsHelper.removeDialogsClient(client);
    }

    public void loadNewDialogsForced(DialogsContract contract) {
        mDialogsHelper.loadNewDialogsForced(contract);
    }

    public void loadNewDialogsIfCan(DialogsContract contract) {
        mDialogsHelper.loadNewDialogsIfCan(contract);
    }

    /**
     * The same ChatHelper serves all screens for the life of the service, so its cached chat
     * models outlive any single screen.
     */
    public ChatHelper getChatHelper() {
        return mChatHelper;
    }

    public class DataBinder extends Binder {
        public BaseDataService getService() {
            return BaseDataService.this;
        }
    }
}
