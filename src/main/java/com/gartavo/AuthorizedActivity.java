package com.gartavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.gartavo.api.fatwood.requests.DeeplinkOpenRequest;
import com.gartavo.api.fatwood.responses.Deeplink;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.fcm.BloomyFirebaseInstanceIDService;
import com.gartavo.profile.UserProfileActivity;
import com.gartavo.utils.ExternalLinkExecutor;
import com.gartavo.utils.Utils;
import com.facebook.applinks.AppLinkData;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.connection.ConnectionChangeReceiver;

/**
 * Базовая активити, требующая авторизации пользователя.
 * Неавторизованного пользователя отправляет на авторизацию, поддерживает подключение к серверу
 * и обрабатывает диплинки.
 */
public class AuthorizedActivity extends FatwoodConnectedActivity {
    /**
     * Stays null until onCreate assigns it, which happens after the first checkDeepLink call.
     * processDeepLink relies on that null to save the link as pending instead of sending it.
     */
    private AuthorizationHelper mAuthHelper;
    private BroadcastReceiver mProfileLoadReceiver;
    /**
     * Переменная определяет, что диплинк для текущей активити был проверен.
     * При проверке ставим ей значение true, а в onPause сбрасываем в false.
     */
    private boolean mDeeplinkChecked = false;

    /**
     * Ресивер изменения состояния сети: разрывает соединение с сервером или восстанавливает его
     */
    private BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
        // Kills the server connection when the device goes offline. When back online it reconnects
        // only if not already connected, so repeated broadcasts don't open duplicate connections.
        @Override
        public void onReceive(Context context, Intent intent) {
            FatwoodRequestManager requestManager = getRequestManager();
            if (!ConnectionChangeReceiver.isConnected()) {
                requestManager.killConnection();
            } else if (!requestManager.isConnected()) {
                requestManager.connect();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag lets the next onStart or onResume read the intent again, including one
        // replaced by onNewIntent.
        mDeeplinkChecked = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkDeepLink();
    }

    /**
     * Сохраняем новый интент, чтобы при следующей проверке обработать его диплинк
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the old intent and checkDeepLink
        // would never see the new link.
        setIntent(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Обновляем fcm token на сервере если он был изменен
        BloomyFirebaseInstanceIDService.updateFcmTokenOnServer();

        // Перейдём в "не подключённое" состояние, если изменилась локаль языка, чтобы при следующем
        // подключении получить с сервера значения параметров, зависящих от локали
        String lastRequestedLocale = App.getAppConfig().getLastRequestedLocale();
        String currentLocale = Utils.getLocale();
        FatwoodRequestManager requestManager = getRequestManager();
        // An empty saved locale means nothing was requested yet, so it never forces a reconnect;
        // only a real locale change while connected does.
        if (!TextUtils.isEmpty(lastRequestedLocale) && !TextUtils.equals(lastRequestedLocale, currentLocale)
                && requestManager.isConnected()) {
            requestManager.killConnection(true);
        }
        // Runs before mAuthHelper is set, so a link found here is saved as pending and sent later
        // by checkPendingDeeplink.
        checkDeepLink();
        mAuthHelper = AuthorizationHelper.obtainHelper(this);
        // finish() does not stop onCreate. The returns below skip connecting and registering the
        // connectivity receiver for an unauthorized user.
        if (!mAuthHelper.isAuthorized()) {
            // Пользователь не авторизован, убираем активити
            finish();
            // Если авторизация уже идёт и это не внешний запуск, повторно её не начинаем
            if (mAuthHelper.isTryingToAutorize() && !isExternalLaunch(getIntent())) {
                return;
            } else {
                //не пускаем, запускаем авторизацию
                mAuthHelper.startAuthorization();
                return;
            }
        }
        // Во всех активити с обязательной авторизацией задний фон один - белый
        getWindow().setBackgroundDrawableResource(R.color.white);
        if (!requestManager.isConnected()) {
            // The pending link is sent only once connected. On error it stays saved in the config
            // for a later attempt.
            requestManager.connect(new FatwoodRequestManager.ConnectedListener() {
                @Override
                public void onConnected(FatwoodApiResponse connectedResponce) {
                    checkPendingDeeplink();
                }

                @Override
                public void onError(ApiError apiError) {
                    // ошибки подключения игнорируем
                }
            });
        } else {
            checkPendingDeeplink();
        }
        // Listens to an in-app local action built from CONNECTIVITY_ACTION plus "_local", not the
        // system broadcast. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectionReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION + "_local"));
    }

    /**
     * The pending link is cleared right after the request is sent, whatever the server replies, so
     * each saved link is sent at most once.
     */
    private void checkPendingDeeplink() {
        if (!TextUtils.isEmpty(App.getAppConfig().getPendingDeeplink())) {
            sendDeepLink(App.getAppConfig().getPendingDeeplink());
            App.getAppConfig().setPendingDeeplink("").saveConfig();
        }
    }

    /**
     * Прочитать и обработать диплинк, если он есть
     */
    private void checkDeepLink() {
        // onCreate, onStart and onResume all call this; the flag keeps it to one run until the
        // next onPause.
        if (mDeeplinkChecked) return;
        mDeeplinkChecked = true;
        if (isDeepLink(getIntent())) {
            processDeepLink(getIntent().getDataString());
            // Removing the data stops the same intent from matching isDeepLink and being processed
            // again after the flag is reset.
            getIntent().setData(null);
        } else {
            // With no link in the intent, a deferred app link is fetched asynchronously. The
            // handler gets null when there is none.
            AppLinkData.fetchDeferredAppLinkData(this,
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            if (appLinkData != null) {
                                String dataString = appLinkData.getTargetUri().toString();
                                AuthorizedActivity.this.processDeepLink(dataString);
                            }
                        }
                    });
        }
    }

    /**
     * Отправляем диплинк на сервер, если он успешно обработан на сервере
     * и там указано внутреннее открытие профиля пользователя, то открываем профиль пользователя
     *
     * @param deeplink адрес диплинка
     */
    private void sendDeepLink(String deeplink) {
        DeeplinkOpenRequest.send(deeplink, new ApiListenerAdapter<Deeplink>() {
            @Override
            public void onSuccess(Deeplink response) {
                // Only action 1 with a non-null user opens a profile; any other response is
                // ignored.
                if (response.getAction() == 1) {
                    User user = response.getActionParams().getUser();
                    if (user != null) {
                        startActivity(UserProfileActivity.createIntent(AuthorizedActivity.this, user, true));
                        overridePendingTransition(R.anim.slide_profile_on_chat, 0);
                    }
                }
            }
        });
    }

    /**
     * Обработать диплинк, если пользователь авторизован то обработать,
     * если нет, то сохранить его в конфиг, для последующей обработки
     *
     * @param deeplink адрес диплинка
     */
    private void processDeepLink(String deeplink) {
        // A null helper, before onCreate assigns it, counts as not authorized.
        if (mAuthHelper != null && mAuthHelper.isAuthorized()) {
            sendDeepLink(deeplink);
        } else {
            App.getAppConfig().setPendingDeeplink(deeplink).saveConfig();
        }
    }

    /**
     * Является ли намерение ссылкой на поиск
     */
    private boolean isExternalLaunch(Intent intent) {
        // True only when both the scheme and the host match the search link resources.
        if (TextUtils.equals(getString(R.string.default_sheme), ExternalLinkExecutor.getScheme(intent))
                && TextUtils.equals(getString(R.string.default_search_host), ExternalLinkExecutor.getHost(intent))) {
            return true;
        }
        return false;
    }

    /**
     * Является ли намерение диплинком, открывающим приложение
     */
    private boolean isDeepLink(Intent intent) {
        if (intent != null
                && TextUtils.equals(getString(R.string.default_sheme), ExternalLinkExecutor.getScheme(intent))
                && TextUtils.equals(getString(R.string.default_openapp_host), ExternalLinkExecutor.getHost(intent))) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkDeepLink();
        checkProfileLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionReceiver);
        if (mProfileLoadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mProfileLoadReceiver);
            mProfileLoadReceiver = null;
        }
    }

    /**
     * Вызывается, когда профиль загружен и пользователь авторизован.
     * Метод можно переопределить, чтобы реагировать на загрузку профиля
     */
    public void onLoadProfile() {
        Debug.log("onLoadProfile " + getClass().getName());
    }

    /**
     * Calls onLoadProfile on every resume while the profile is loaded and the user authorized, so
     * overrides must tolerate repeat calls. Otherwise it waits for the profile-load broadcast.
     */
    private void checkProfileLoad() {
        if (App.isProfileLoaded()) {
            if (mAuthHelper.isAuthorized()) {
                onLoadProfile();
            } else {
                registerLoadProfileReceiver();
            }
        } else {
            registerLoadProfileReceiver();
        }
    }

    /**
     * Подписываемся на событие загрузки профиля
     */
    private void registerLoadProfileReceiver() {
        // The null check keeps it to one receiver per activity.
        if (mProfileLoadReceiver == null) {
            mProfileLoadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Re-checks instead of calling onLoadProfile directly, so it still needs the
                    // profile-loaded flag set.
                    if (mAuthHelper.isAuthorized()) {
                        checkProfileLoad();
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(mProfileLoadReceiver,
                    new IntentFilter("com.calredor.PROFILE_LOAD_ACTION"));
        }
    }

    /**
     * Null before onCreate runs; after that it is set even for an unauthorized user.
     */
    protected AuthorizationHelper getAuthHelper(){
        return mAuthHelper;
    }
}
