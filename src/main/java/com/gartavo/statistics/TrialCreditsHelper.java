package com.gartavo.statistics;

import com.gartavo.App;
import com.gartavo.configurations.TrialsConfig;

/**
 * Wraps the TrialsConfig flags that decide when to report, once, that the trial credits have run
 * out.
 */
public class TrialCreditsHelper {
    TrialsConfig mTrialsConfig = new TrialsConfig(App.getContext());

    private TrialsConfig getConfig() {
        return mTrialsConfig;
    }

    /**
     * @return Проверка пользователя на то, что у него ранее был пополнен баланс
     */
    private boolean userEverHadBalance() {
        return getConfig().getUserEverHadBalance();
    }

    /**
     * @return true, если у пользователя ранее уже отправлялось событие в Kochava
     */
    private boolean userAlreadySentKochavaEvent() {
        return getConfig().getUserAlreadySentKochavaEvent();
    }

    /**
     * @return true, если бесплатные кредиты у него закончились, и это уже случилось когда-либо
     */
    private boolean userOnceSpentAllTrial() {
        // True only if the balance was positive at some earlier time and is now zero or below. A
        // user whose balance was never positive gives false.
        return userEverHadBalance() && App.getProfile().getBalance() <= 0;
    }

    /**
     * @return true, если надо отправить событие о том, что бесплатные кредиты у клиента закончились
     */
    public boolean needSendKochavaEvent() {
        // All three conditions must hold. After stopSendingKochavaEvent this stays false for as
        // long as the config keeps that flag.
        return App.getAppConfig().getFeatures().getTrialCredits().isEnabled() && userOnceSpentAllTrial() && !userAlreadySentKochavaEvent();
    }

    /**
     * Этот метод надо вызвать при каждом обновлении Balance пользователя,
     * чтобы определить, когда он, наконец, снова будет положительным
     */
    public void userBalanceUpdated(double balance) {
        // Only a positive balance sets the flag. Zero or negative balances never clear it.
        if (balance > 0) {
            getConfig().setUserEverHadBalance(true);
        }
    }


    /**
     * Вызывать для того, чтобы больше не отправлялись события в Kochava о том, что бесплатные кредиты закончились
     */
    public void stopSendingKochavaEvent() {
        getConfig().setUserAlreadySentKochavaEvent(true);
    }
}
