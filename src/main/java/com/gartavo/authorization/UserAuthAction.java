package com.gartavo.authorization;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * An action the auth screens ask the activity to perform: a type from Type plus optional string
 * arguments.
 */
public class UserAuthAction {

    /**
     * Значения поля mType обозначают тип действия, которое надо произвести
     * в ответ на клик пользователя.
     */
    public static class Type {

        /**
         * Marks an action with no type; isDefined returns false for it.
         */
        public final static int UNKNOWN = 0;

        /**
         * Открыть страницу регистрации
         */
        public final static int OPEN_REGISTER_SCREEN = 1;

        /**
         * Открыть страницу сброса пароля
         */
        public final static int OPEN_RESTORE_PASS_SCREEN = 2;

        /**
         * Открыть экран логина
         */
        public final static int OPEN_LOGIN_SCREEN = 3;

        /**
         * Показать полупрозрачный фон, поверх которого будет крутится прогрессбар
         */
        public final static int SHOW_PROGRESS_BAR = 4;

        /**
         * Скрыть полупрозрачный фон
         */
        public final static int HIDE_PROGRESS_BAR = 5;

        /**
         * Переход на предыдущий экран (если есть, иначе в системе срабатывает выход, иначе ничего не происходит)
         */
        public final static int BUTTON_BACK_PRESSED = 6;

        /**
         * Если пользователь авторизовался, и можно начать искать пару (открыть главную активность)
         */
        public final static int START_SEARCH = 7;

        /**
         * Открыть главный экран авторизации
         */
        public final static int OPEN_MAIN_SCREEN = 8;
    }

    private int mType;
    private Map<String, String> mArgs;

    public UserAuthAction(int type) {
        mArgs = new HashMap<>();
        setType(type);
    }

    public UserAuthAction() {
        this(Type.UNKNOWN);
    }

    public boolean isDefined() {
        return getType() != Type.UNKNOWN;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Returns this so calls can be chained; a repeated key overwrites the earlier value.
     */
    public UserAuthAction putArg(String key, String value) {
        mArgs.put(key, value);
        return this;
    }

    /**
     * Returns the map itself, so changes made through it alter this action.
     */
    public Map<String, String> getArgs() {
        return mArgs;
    }

    /**
     * Only screen-opening types produce a fragment, and only the restore screen receives the
     * arguments. Any other type returns null, and the caller handles it without a fragment.
     */
    public static Fragment createFragmentForAction(UserAuthAction action) {
        Fragment result;
        switch (action.getType()) {
            case UserAuthAction.Type.OPEN_REGISTER_SCREEN:
                result = RegisterFragment.newInstance();
                break;

            case UserAuthAction.Type.OPEN_RESTORE_PASS_SCREEN:
                result = RestorePassFragment.newInstance(action.getArgs());
                break;

            case UserAuthAction.Type.OPEN_LOGIN_SCREEN:
                result = LoginFragment.newInstance();
                break;

            case UserAuthAction.Type.OPEN_MAIN_SCREEN:
                result = AuthMainFragment.newInstance();
                break;

            default:
                result = null;
        }
        return result;
    }

    public interface IUserAuthActionListener {
        public void onUserAuthAction(UserAuthAction action);
    }
}
