/*
 * Callback that receives the GooglePlayProduct that was chosen.
 */
package com.gartavo.billing;

import com.gartavo.api.fatwood.responses.GooglePlayProduct;

public interface IGoogleProductChosenListener {
    void onGoogleProductChosen(GooglePlayProduct product);
}
