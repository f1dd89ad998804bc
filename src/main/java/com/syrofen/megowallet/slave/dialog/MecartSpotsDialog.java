package com.syrofen.megowallet.slave.dialog;

import android.content.Context;

import dmax.dialog.SpotsDialog;

/**
 * The cart's "please wait" dialog: the SpotsDialog that the other screens show, started at once.
 */
public class MecartSpotsDialog extends SpotsDialog {

    private MecartSpotsDialog(Context context, String message) {
        super(context, message);
    }

    /**
     * Shows the dialog at once and returns it, for the caller to dismiss.
     */
    public static MecartSpotsDialog startProgressDialog(Context context, String message) {
        MecartSpotsDialog dialog = new MecartSpotsDialog(context, message);
        dialog.show();
        return dialog;
    }
}
