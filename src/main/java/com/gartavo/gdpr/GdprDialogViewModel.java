package com.gartavo.gdpr;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.ProfileGetPersonalDataRequest;
import com.gartavo.api.fatwood.responses.PersonalData;
import com.gartavo.statistics.Statistics;
import com.google.gson.JsonElement;
import com.calredor.greenwood.analytics.ITrackedScreen;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.utils.Debug;

import java.util.HashMap;
import java.util.Map;

public class GdprDialogViewModel extends BaseObservable {

    /**
     * Display modes; the dialog passes one of these to the constructor.
     */
    public static final int DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY = 0;
    public static final int DISPLAY_MODE_DISPLAY_TOS = 1;
    public static final int DISPLAY_MODE_DISPLAY_PRIVACY = 2;
    public static final int DISPLAY_MODE_DISPLAY_PERSONAL_DATA = 3;

    /**
     * The layout shows either inline HTML or an external URL; the acceptance flow sets one and
     * clears the other.
     */
    public final ObservableField<String> tosAndPrivacyHtml = new ObservableField<>();
    public final ObservableField<String> externalUrl = new ObservableField<>();
    public final ObservableField<WebViewClient> webClient = new ObservableField<>();
    /**
     * Starting visibility; the constructor and updateWebViewContent then set it for the mode.
     */
    public final ObservableBoolean acceptControlsVisible = new ObservableBoolean(true);
    public final ObservableBoolean dismissButtonVisible = new ObservableBoolean(false);
    public final ObservableBoolean backControlVisible = new ObservableBoolean(false);
    public final ObservableBoolean jsonControlVisible = new ObservableBoolean(false);

    private IGdprDialogViewModelListener listener;

    private int mDisplayMode = DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY;

    /**
     * Raw JSON as received, null until the request succeeds; mExportedPersonalData below holds its
     * top-level entries as strings.
     */
    private JsonElement mPersonalData;
    private HashMap<String, String> mExportedPersonalData = new HashMap<>();

    /**
     * Back-tap event of the last link followed in the acceptance page; 0 means none, and
     * onBackButtonClick tracks it only when above 0.
     */
    private int mButtonBackClienEvent = 0;

    interface IGdprDialogViewModelListener {
        void onShouldDismissDialog();

        void onShouldCopyTextToClipboard(String text);

        void onShouldDeclineTosAndPrivacy();

        void onShouldAcceptTos();
    }

    GdprDialogViewModel(IGdprDialogViewModelListener listener, int displayMode) {
        // Field initializers run before the constructor body, so mWebViewClient, declared further
        // down, is already set here.
        webClient.set(mWebViewClient);

        acceptControlsVisible.set(displayMode == DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY);
        // The dismiss button shows in every read-only mode and never alongside the accept
        // controls.
        dismissButtonVisible.set(!acceptControlsVisible.get());

        this.listener = listener;
        this.mDisplayMode = displayMode;
        // Must run after mDisplayMode is assigned, since it switches on that field.
        updateWebViewContent();
    }

    /**
     * Copies only the top-level entries of the element, which must be a JSON object; values keep
     * their JSON text. Example: {"name":"Ann","tags":["a"]} gives name -> "Ann" with its quotes,
     * and tags -> ["a"]. Repeated keys overwrite earlier ones.
     */
    private void flatJsonElement(String key, JsonElement element) {
        for (Map.Entry entry : element.getAsJsonObject().entrySet()) {
            mExportedPersonalData.put((String) entry.getKey(), entry.getValue().toString());
        }
    }

    /**
     * Only success is handled; on error the page stays empty and mPersonalData stays null, so
     * copying does nothing.
     */
    private void obtainPersonalData() {
        ProfileGetPersonalDataRequest.send(
                new ApiListenerAdapter<PersonalData>() {
                    @Override
                    public void onSuccess(PersonalData response) {
                        Debug.log("response: " + response.getPersonalData());
                        mPersonalData = response.getPersonalData();
                        flatJsonElement(null, mPersonalData);
                        displayPersonalDataMap();
                    }
                }
        );
    }

    /**
     * The back control and the accept controls are never shown together.
     */
    private void showBackControl(boolean visible) {
        backControlVisible.set(visible);
        acceptControlsVisible.set(!visible);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.equals("http://tos/")) {
                Statistics.trackClientEvent(R.string.ce_tap_popup_gdpr_tos);
                mButtonBackClienEvent = R.string.ce_tap_tos_back;
                tosAndPrivacyHtml.set(null);
                externalUrl.set(App.getAppConfig().getTosUrl());
                showBackControl(true);
            } else if (url.equals("http://privacy/")) {
                Statistics.trackClientEvent(R.string.ce_tap_popup_gdpr_privacy_policy);
                tosAndPrivacyHtml.set(null);
                mButtonBackClienEvent = R.string.ce_tap_privacy_policy_back;
                externalUrl.set(App.getAppConfig().getPrivacyPolicyUrl());
                showBackControl(true);
            }
            return false;
        }
    };

    /**
     * Builds the page from the flattened map; HashMap gives no fixed order, so entries may appear
     * in any order.
     */
    private void displayPersonalDataMap() {
        String html = "<html>" +
                "<head>" +
                "<style type='text/css'>" +
                "html, body {width: 100%; height: 100%; margin: 0; padding: 0} " +
                "body {font-family: -apple-system; font-weight:normal; font-size: 13pt;} " +
                "a {font-weight: bold; color: #408CCB; text-decoration: none;} " +
                "span.c1, div.c2 {line-height: 1.6em; font-size: 90%; color: #555} " +
                "div.c2 {padding-left:16pt} " +
                ".main {height: 100%; width: 100%; display: table; } " +
                ".wrapper { display: table-cell; height: 100%; vertical-align: middle; } " +
                "h1 {font-size:120%; font-weight: bold;} " +
                "</style>" +
                "</head>" +
                "<body> " +
                "<div class='main'>" +
                "<div class ='wrapper'>" +
                "<h1>Personal data</h1>";

        // Keys and values come from the server, so they are escaped before going into the page
        for (String entry : mExportedPersonalData.keySet()) {
            html += "<strong>" + TextUtils.htmlEncode(entry) + "</strong><br/>"
                    + TextUtils.htmlEncode(mExportedPersonalData.get(entry)) + "<br/><br/>";
        }
        html += "</div></div></body>";
        tosAndPrivacyHtml.set(html);
    }

    /**
     * Runs at construction and on every back tap, so it also resets the state a followed link
     * changed.
     */
    private void updateWebViewContent() {
        switch (mDisplayMode) {
            case DISPLAY_MODE_ACCEPT_TOS_AND_PRIVACY:
                String html =
                        "<html>" +
                                "<head>" +
                                "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                                " <style type='text/css'>" +
                                " html, body {" +
                                " width: 100%;" +
                                " height: 100%;" +
                                " margin: 0;" +
                                " padding: 0" +
                                " }" +
                                " body {" +
                                " line-height: 1.3em;" +
                                " font-family: -apple-system;" +
                                " font-weight:normal;" +
                                " font-size: 13pt;" +
                                " }" +
                                " a {" +
                                " font-weight: bold;" +
                                " color: #408CCB;" +
                                " text-decoration: none;" +
                                " }" +
                                " span.c1, span.c2 {" +
                                " display: block;" +
                                " line-height: 1.6em;" +
                                " font-size: 90%;" +
                                " color: #555" +
                                " }" +
                                " span.c2 {" +
                                " margin-top: 10pt;" +
                                " }" +
                                " div.c2 {" +
                                " padding-left:16pt" +
                                " }" +
                                " .main {" +
                                " height: 100%;" +
                                " width: 100%;" +
                                " display: table;" +
                                " }" +
                                " .wrapper {" +
                                " display: table-cell;" +
                                " height: 100%;" +
                                " vertical-align: middle;" +
                                " }" +
                                " ul {" +
                                " margin: 0;" +
                                " padding: 0; " +
                                " padding-left:20px;" +
                                " list-style-type: disc;" +
                                " display: list-item;" +
                                " }" +
                                " ul li {" +
                                " font-size:80%;" +
                                " }" +
                                " </style>" +
                                "</head>" +
                                "<body> " +
                                "<div class='main'>" +
                                "<div class ='wrapper'>" +
                                App.getContext().getResources().getText(R.string.gdpr_acceptance_text_html) +
                                "</div>" +
                                "</div>" +
                                "</body>";
                // Hiding the back control brings back the accept controls; the URL is cleared so
                // the inline page shows.
                showBackControl(false);
                externalUrl.set(null);
                tosAndPrivacyHtml.set(html);
                break;
            case DISPLAY_MODE_DISPLAY_TOS:
                externalUrl.set(App.getAppConfig().getTosUrl());
                break;
            case DISPLAY_MODE_DISPLAY_PRIVACY:
                externalUrl.set(App.getAppConfig().getPrivacyPolicyUrl());
                break;
            case DISPLAY_MODE_DISPLAY_PERSONAL_DATA:
                // The content arrives later, once obtainPersonalData gets its reply; accept
                // controls stay hidden in this mode.
                jsonControlVisible.set(true);
                acceptControlsVisible.set(false);
                obtainPersonalData();
                break;
        }
    }


    public void onAcceptButtonClick() {
        // The event is tracked even when no listener is set.
        Statistics.trackClientEvent(R.string.ce_tap_popup_gdpr_accept);

        if (listener != null) {
            listener.onShouldAcceptTos();
        }
    }

    public void onDeclineButtonClick() {
        // Declining is tracked before the listener shows its warning.
        Statistics.trackClientEvent(R.string.ce_tap_popup_gdpr_decline);

        if (listener != null) {
            listener.onShouldDeclineTosAndPrivacy();
        }
    }

    /**
     * Copies the full JSON as received, not the flattened entries shown on the page.
     */
    public void onCopyAsJsonClick() {
        Statistics.trackClientEvent(R.string.ce_tap_personal_data_export);
        // Personal data may not have arrived from the server yet
        if (listener != null && mPersonalData != null) {
            listener.onShouldCopyTextToClipboard(mPersonalData.toString());
        }
    }

    public void onBackButtonClick() {
        // Tracks the back event of the last link followed, then rebuilds the mode's first content.
        if (mButtonBackClienEvent > 0) {
            Statistics.trackClientEvent(mButtonBackClienEvent);
        }
        updateWebViewContent();
    }

    public void onDismissButtonClick() {
        // The dialog tracks its own back event for the mode before it dismisses.
        if (listener != null) {
            listener.onShouldDismissDialog();
        }
    }

    /**
     * Reports the dialog as a screen view when it attaches.
     */
    public void onAttach(ITrackedScreen screen) {
        Statistics.External.sendGaScreen(screen);
    }

}
