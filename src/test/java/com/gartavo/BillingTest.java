/*
 * Tests the app's credit purchases end to end against the server that AppTestCase starts. Each
 * test signs a user up, opens the top-up dialog or a chat's buy panel, and taps a product. Every
 * bindService call is answered with the binder of a real service instance registered in the shadow
 * application. runBillingService replays the app's start and bind intents onto one
 * BaseGoogleBillingService controller. Outcomes are read from the billing broadcasts collected in
 * results, and from toasts and the user config's balance, while BillingControl changes server
 * state between steps and PaidPlay plays the store where a purchase must really be paid.
 */
package com.gartavo;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.InAppBillingStandInService;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.chat.BuyCreditsDialog;
import com.gartavo.chat.ChatActivity;
import com.gartavo.data.BaseDataService;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gartavo.server.BillingControl;

import static com.gartavo.billing.BaseGoogleBillingService.ResultCode.DONE_BAD;
import static com.gartavo.billing.BaseGoogleBillingService.ResultCode.DONE_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillingTest extends AppTestCase {

    // Robolectric makes a new application for each test.
    private final Application APP = RuntimeEnvironment.getApplication();
    /**
     * The intent the app binds to reach Play's billing; tests that use PaidPlay register it for
     * this same intent before signing up, so the app's bind gets it.
     */
    private final Intent PLAY_BIND = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(APP.getPackageName());
    /**
     * Explicit intent for the app's own billing service; runBillingService compares intents to it
     * with filterEquals to tell a bind from a start.
     */
    private final Intent BILLING_BIND = new Intent(APP, BaseGoogleBillingService.class).setPackage(APP.getPackageName());

    /**
     * Built in bindServices but created only by runBillingService or restartBilling, as Android
     * creates a service on its first start or bind.
     */
    private ServiceController<BaseGoogleBillingService> billing;
    /**
     * Set once the controller is created, so stopBilling destroys only a created service;
     * restartBilling leaves it true because its new controller is created too.
     */
    private boolean billingCreated;
    /**
     * Raised before each start is handed on, so the first start gets 1, then 2, like Android's
     * start ids.
     */
    private int startId;
    /** Result codes the billing service broadcast for buys (not for its own starts). */
    private final List<Integer> results = Collections.synchronizedList(new ArrayList<>());

    /**
     * Play's billing service as a test makes it: it sells (no screen to pay on: the test hands the
     * result back) and owns what it sold until it is consumed.
     */
    private class PaidPlay extends IInAppBillingService.Stub {
        /**
         * Purchase JSON strings: getBuyIntent adds one and consumePurchase removes it, and
         * getPurchases reports them for "inapp".
         */
        final List<String> owned = Collections.synchronizedList(new ArrayList<>());
        /**
         * Tokens in the order consumePurchase received them, so tests can assert exactly which
         * purchases were consumed.
         */
        final List<String> consumed = Collections.synchronizedList(new ArrayList<>());
        /**
         * Used by the next getBuyIntent; its token becomes "token-" plus this, so the default
         * gives "token-GPA.1000".
         */
        String orderId = "GPA.1000";

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            ArrayList<String> details = new ArrayList<>();
            // One detail per requested sku, all at 4990000 micros, that is 4,990,000 / 1,000,000 =
            // 4.99 EUR.
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                details.add(json("productId", sku, "type", type, "price_amount_micros", 4990000L, "price_currency_code", "EUR"));
            }
            Bundle result = response(0);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // Substring match on the quoted sku: a second buy of a product still owned answers
            // code 7 and adds nothing.
            for (String purchase : owned) if (purchase.contains("\"" + sku + "\"")) return response(7);
            // The purchase is owned at once, before any pay screen answers, so paid() can hand
            // back this entry as the last one.
            owned.add(json("orderId", orderId, "productId", sku, "purchaseToken", "token-" + orderId, "developerPayload", payload));
            Bundle result = response(0);
            // The app launches this as its pay screen; Robolectric records that launch, and tests
            // take the request code from it.
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(APP, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = response(0);
            // A copy of owned for "inapp" and an empty list for any other type, so subscriptions
            // are never reported as owned.
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>("inapp".equals(type) ? owned : List.of()));
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String token) {
            consumed.add(token);
            // Removal by substring match of the token, which appears as the purchaseToken field of
            // the purchase.
            owned.removeIf(purchase -> purchase.contains(token));
            return 0;
        }

        /** The purchase screen's answer: paid. */
        Intent paid() {
            // Precondition: getBuyIntent has run, otherwise owned is empty and get throws.
            return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", owned.get(owned.size() - 1));
        }

        private Bundle response(int code) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", code);
            return bundle;
        }

        private String json(Object... pairs) {
            JSONObject o = new JSONObject();
            try {
                // Pairs alternate key and value, so an odd count throws
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return o.toString();
        }
    }

    @Before
    public void bindServices() throws Exception {
        // Robolectric creates no service for bindService: the screens get the real ones' binders.
        billing = Robolectric.buildService(BaseGoogleBillingService.class);
        // onBind runs on the controller's instance before create; runBillingService later creates
        // that same instance.
        bind(BILLING_BIND, BaseGoogleBillingService.class, billing.get().onBind(null));
        // Default Play billing for every test; PaidPlay tests register their own binder for the
        // same intent.
        bind(PLAY_BIND, InAppBillingStandInService.class, Robolectric.setupService(InAppBillingStandInService.class).onBind(null));
        bind(new Intent(APP, BaseDataService.class).setPackage(APP.getPackageName()), BaseDataService.class,
                Robolectric.setupService(BaseDataService.class).onBind(null));
        // JUnit runs AppTestCase's @Before first, so this registers on the fresh
        // LocalBroadcastManager it left.
        LocalBroadcastManager.getInstance(APP).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The timestamp extra defaults to 0 when absent, so broadcasts without one (the
                // service's own starts) are not counted.
                if (intent.getLongExtra(BaseGoogleBillingService.EXTRA_GOOGLE_BILLING_REQUEST_TIMESTAMP, 0) != 0) {
                    results.add(intent.getIntExtra(BaseGoogleBillingService.EXTRA_GOOGLE_BILLING_RESULT_CODE, 0));
                }
            }
        }, new IntentFilter(BaseGoogleBillingService.ACTION_GOOGLE_BILLING_RESULT));
    }

    @After
    public void stopBilling() {
        if (billingCreated) billing.destroy();
    }

    private void bind(Intent intent, Class<?> service, IBinder binder) {
        // Robolectric answers bindService for a matching intent with this component and binder.
        shadowOf(APP).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(APP, service), binder);
    }

    /**
     * Does for the billing service what Android does for the app's startService and bindService
     * calls so far: creates it once, and hands it each start.
     */
    private void runBillingService() {
        Intent intent;
        // Drains the queue in the order sent, so a later call sees only intents sent since the
        // last one.
        while ((intent = shadowOf(APP).getNextStartedService()) != null) {
            boolean bound = intent.filterEquals(BILLING_BIND);
            // Starts are the buy action or an explicit component naming the billing service; other
            // services' intents are dropped unhandled.
            boolean started = !bound && (BaseGoogleBillingService.ACTION_BUY_GOOGLE_PRODUCT.equals(intent.getAction())
                    || intent.getComponent() != null && intent.getComponent().getClassName().equals(BaseGoogleBillingService.class.getName()));
            // Created once, on the first bind or start, whichever comes first.
            if ((bound || started) && !billingCreated) {
                billing.create();
                billingCreated = true;
            }
            if (started) billing.get().onStartCommand(intent, 0, ++startId);
        }
    }

    /** Signs up and waits for the billing service to have the store's prices of the server's products. */
    private NavigationActivity signUpWithBilling(String name, String email) {
        NavigationActivity main = signUp(name, email);
        // Sign-up has started or bound the billing service; without this nothing creates it and
        // the prices never arrive.
        runBillingService();
        // The server's first Play product having store details is taken as all prices being
        // loaded.
        waitFor("the prices", () -> App.getAppConfig().getGooglePlayProducts()[0].getSkuDetails() != null);
        return main;
    }

    private static BuyCreditsDialog openTopUp(NavigationActivity main) {
        main.findViewById(R.id.topup_btn_buy).performClick();
        return shownDialog(main.getSupportFragmentManager());
    }

    private static BuyCreditsDialog shownDialog(FragmentManager fragments) {
        // Both the fragment and its dialog must exist before the dialog's views can be read.
        waitFor("the product list", () -> fragments.findFragmentByTag(BuyCreditsDialog.TAG) != null
                && ((DialogFragment) fragments.findFragmentByTag(BuyCreditsDialog.TAG)).getDialog() != null);
        BuyCreditsDialog dialog = (BuyCreditsDialog) fragments.findFragmentByTag(BuyCreditsDialog.TAG);
        // waitFor idles the main looper once even when the condition already holds, letting posted
        // row binding run.
        waitFor("the bound rows", () -> true);
        return dialog;
    }

    private static List<String> productTitles(BuyCreditsDialog dialog) {
        List<String> titles = new ArrayList<>();
        ViewGroup rows = dialog.getDialog().findViewById(R.id.gp_product_holder);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.gp_product_title);
            // Children without a title view add nothing.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Taps the product's buy button and lets the billing service take the started buy. */
    private void buy(BuyCreditsDialog dialog, String title) {
        ViewGroup rows = dialog.getDialog().findViewById(R.id.gp_product_holder);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.gp_product_title);
            // The last row with the title wins.
            if (text != null && text.getText().toString().equals(title)) row = rows.getChildAt(i);
        }
        // No matching row leaves row null, so the click throws NullPointerException and fails the
        // test.
        row.findViewById(R.id.gp_product_button_buy).performClick();
        // The buy click sends a start to the billing service; the purchase goes on only once it is
        // handed over here.
        runBillingService();
    }

    private static int balance() {
        // Read from the app's user config, which follows the server's updates.
        return App.getUserConfig().getBalance().getBalance();
    }

    @Test
    public void topUpFromTheMenuListsTheServersProductsAndEndsUnpaid() {
        NavigationActivity main = signUpWithBilling("Hana", "hana@example.org");
        BuyCreditsDialog dialog = openTopUp(main);
        // Not subscribed: the subscription popup, with the credit packs too.
        assertEquals("Get more with a subscription", ((TextView) dialog.getDialog().findViewById(R.id.topup_header)).getText().toString());
        assertEquals(List.of("10 credits", "50 credits", "100 credits", "Monthly, 30 credits"), productTitles(dialog));

        buy(dialog, "10 credits");
        waitFor("the result", () -> !results.isEmpty());
        // The stand-in for Play's billing ends the purchase unpaid: nothing is bought, nothing said.
        assertEquals(List.of(DONE_BAD), results);
        // No pay screen was launched: the purchase ended before one.
        assertNull(shadowOf(main).getLastIntentSenderRequest());
        assertFalse(dialog.isAdded());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The new account's balance, 10, is unchanged.
        assertEquals(10, balance());
    }

    @Test
    public void subscribersAreOfferedCreditsOnly() {
        signUp("Ines", "ines@example.org");
        // Server side only; the running app does not see the subscription until its profile loads
        // again.
        BillingControl.subscribe(server, "ines@example.org");
        // The next start of the app reads the subscription with the session.
        ((App) App.getContext()).getManager().logout();
        // A true condition still idles the looper once, running what logout posted.
        waitFor("the last events", () -> true);
        // Cleared so launch loads the profile anew, as in a new process.
        App.setProfile(null);
        NavigationActivity main = launch();
        waitFor("the profile", App::isProfileLoaded);
        assertTrue(App.getProfile().isSubscribed());

        BuyCreditsDialog dialog = openTopUp(main);
        assertEquals("Top up your balance", ((TextView) dialog.getDialog().findViewById(R.id.topup_header)).getText().toString());
        assertEquals(List.of("10 credits", "50 credits", "100 credits"), productTitles(dialog));
    }

    /** Signs up with no credits and no trial chat left, and opens a chat with a new user, whose panel shows. */
    private ChatActivity openPaidChat(String name, String email) {
        signUpWithBilling(name, email);
        // Returns the new user's id, used to open the chat with them.
        String peer = BillingControl.addUser(server, "Kira");
        BillingControl.useUpTrialChats(server, email);
        BillingControl.setBalance(server, email, 0);
        // The server pushes the zero balance; the chat opened before it arrives would not show the
        // buy panel.
        waitFor("the new balance", () -> balance() == 0);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.getIntent(App.getContext(), new User(peer))).setup().get();
        waitFor("the buy panel", () -> chat.findViewById(R.id.chat_message_buy_btn) != null
                && chat.findViewById(R.id.chat_message_buy_container).isShown());
        return chat;
    }

    @Test
    public void chatBuyButtonShowsWhenTheBalanceIsShortAndOpensTheProductList() {
        ChatActivity chat = openPaidChat("Jon", "jon@example.org");
        assertTrue(chat.findViewById(R.id.chat_purchase_user_name).isShown());
        assertTrue(chat.findViewById(R.id.chat_message_buy_btn).isShown());
        chat.findViewById(R.id.chat_message_buy_btn).performClick();
        // The dialog lives in the chat's first fragment's child fragment manager, not the
        // activity's.
        BuyCreditsDialog dialog = shownDialog(chat.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager());
        // Not subscribed, so all four products, the subscription included.
        assertEquals(4, productTitles(dialog).size());

        buy(dialog, "50 credits");
        waitFor("the result", () -> !results.isEmpty());
        assertEquals(List.of(DONE_BAD), results);
        assertEquals(0, balance());
    }

    @Test
    public void chatPanelOffersTheProductTheServerNamesInsteadOfTheButton() {
        // Set before the chat opens, so the chat reads it when it builds the panel.
        BillingControl.offerInChat(server, 2);
        ChatActivity chat = openPaidChat("Nora", "nora@example.org");
        View panel = chat.findViewById(R.id.chat_message_buy_container);
        // The named product's row takes the button's place.
        assertFalse(panel.findViewById(R.id.chat_message_buy_btn).isShown());
        assertEquals("50 credits", ((TextView) panel.findViewById(R.id.gp_product_title)).getText().toString());
        assertTrue(panel.findViewById(R.id.gp_product_title).isShown());

        panel.findViewById(R.id.gp_product_button_buy).performClick();
        // The panel's buy sends a start just as the dialog's does.
        runBillingService();
        waitFor("the result", () -> !results.isEmpty());
        assertEquals(List.of(DONE_BAD), results);
        assertEquals(0, balance());
    }

    @Test
    public void paidPurchaseTheServerCannotVerifyIsKeptUntilItsOrderIsCredited() {
        PaidPlay play = new PaidPlay();
        // Registered before sign-up, so the app binds to PaidPlay instead of the default.
        bind(PLAY_BIND, InAppBillingStandInService.class, play);
        NavigationActivity main = signUpWithBilling("Lea", "lea@example.org");
        buy(openTopUp(main), "10 credits");
        // The pay screen's request code routes the answer back to the app's onActivityResult.
        ShadowActivity.IntentSenderRequest payScreen = shadowOf(main).getLastIntentSenderRequest();
        shadowOf(main).callOnActivityResult(payScreen.requestCode, Activity.RESULT_OK, play.paid());

        // No order is recorded on the server, so it refuses: one refusal toast, DONE_BAD, nothing
        // consumed, balance unchanged.
        waitFor("the refusal", () -> refusals() == 1);
        assertEquals(List.of(DONE_BAD), results);
        assertTrue(play.consumed.isEmpty());
        assertEquals(10, balance());

        // The next start of the billing service finds the purchase owned and has the server check it
        // again: still refused, still not consumed.
        restartBilling();
        // The second toast is the same refusal.
        waitFor("the refusal again", () -> refusals() == 2);
        assertTrue(play.consumed.isEmpty());

        // Once the server has the order credited, the next start has it confirmed (duplicate) and
        // consumes it, saying nothing.
        BillingControl.recordPurchase(server, "GPA.1000");
        restartBilling();
        waitFor("the consume", () -> play.consumed.contains("token-GPA.1000"));
        // Two toasts, both refusals; the confirmation adds none.
        assertEquals(2, ShadowToast.shownToastCount());
        // No new result: restarts check owned purchases without a timestamped broadcast.
        assertEquals(List.of(DONE_BAD), results);
    }

    private void restartBilling() {
        // The new controller is created directly, not through runBillingService; billingCreated
        // stays true, so stopBilling destroys it.
        billing.destroy();
        billing = Robolectric.buildService(BaseGoogleBillingService.class).create();
    }

    /** The toasts shown, when the last (as every one here) says the server refused the purchase. */
    private static int refusals() {
        // Any other latest toast gives 0, so a waitFor on a count keeps waiting.
        return "The purchase could not be verified".equals(ShadowToast.getTextOfLatestToast()) ? ShadowToast.shownToastCount() : 0;
    }

    @Test
    public void duplicateOrderIsConsumedAsBought() {
        PaidPlay play = new PaidPlay();
        bind(PLAY_BIND, InAppBillingStandInService.class, play);
        NavigationActivity main = signUpWithBilling("Mia", "mia@example.org");
        buy(openTopUp(main), "50 credits");
        ShadowActivity.IntentSenderRequest payScreen = shadowOf(main).getLastIntentSenderRequest();
        // Recorded before the pay answer, so the server sees a duplicate and confirms it.
        BillingControl.recordPurchase(server, "GPA.1000");
        shadowOf(main).callOnActivityResult(payScreen.requestCode, Activity.RESULT_OK, play.paid());

        waitFor("the result", () -> !results.isEmpty());
        assertEquals(List.of(DONE_OK), results);
        assertEquals(List.of("token-GPA.1000"), play.consumed);

        // A subscription is confirmed the same way but never consumed.
        play.orderId = "GPA.2000";
        buy(openTopUp(main), "Monthly, 30 credits");
        BillingControl.recordPurchase(server, "GPA.2000");
        shadowOf(main).callOnActivityResult(shadowOf(main).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, play.paid());
        waitFor("the result", () -> results.size() == 2);
        assertEquals(List.of(DONE_OK, DONE_OK), results);
        // Still only the first token: the subscription was confirmed but not consumed.
        assertEquals(List.of("token-GPA.1000"), play.consumed);
    }
}
