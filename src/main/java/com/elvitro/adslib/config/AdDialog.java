package com.elvitro.adslib.config;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog that holds an interstitial ad view.
 */
public class AdDialog extends AlertDialog {

    public AdDialog(Context context) {
        super(context);
    }
}
