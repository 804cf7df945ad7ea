package com.gartavo;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Кастомный диалог, который имеет возможность задавать тему - стиль диалога;
 * аргументы восстанавливаются в {@see restoreArgs}.
 */
public abstract class FloatDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreArgs runs only with a non-null bundle, and always before the style and theme are
        // applied.
        Bundle arguments = getArguments();
        if (null != arguments) {
            restoreArgs(arguments);
        }
        // Must run in onCreate, before the dialog is built. A theme id of 0 keeps the default
        // theme.
        setStyle(STYLE_NO_FRAME, getDialogThemeId());
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getDialogLayoutResId(), container, false);
    }

    /**
     * Возобновляет обработку входящих приглашений
     */
    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so invites resume once the dialog is no longer started.
        App.getInviteController().setIsPaused(false);
    }

    /**
     * Приостанавливает обработку входящих приглашений, пока диалог показан
     */
    @Override
    public void onStart() {
        super.onStart();
        // Invite handling stays paused for as long as the dialog is started.
        App.getInviteController().setIsPaused(true);
    }

    protected abstract int getDialogLayoutResId();

    protected abstract void restoreArgs(Bundle args);

    /**
     * @return id ресурса стиля или 0 для темы по умолчанию
     */
    protected abstract int getDialogThemeId();
}
