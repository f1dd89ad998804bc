/*
 * Posts a FormSubmitionMeBase through RestClient to the stored "megobasekey" base followed by
 * AUTH_EXTENSION_MEBASE. The reply goes to the callback with the number fixed at construction.
 * Progress display is left to callers, who build a cancellable SpotsDialog with
 * startProgressDialog and show and dismiss it themselves.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.segment.socket.RestClient;

import dmax.dialog.SpotsDialog;

/**
 * Sends the page builder's forms to the mebase service; the reply comes back with the number given here.
 */
public class MegoBaseRestApiController {

    public static final String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";

    private final Context context;
    private final MeBaseResponse response;
    private final int responseType;

    public MegoBaseRestApiController(Context context, MeBaseResponse response, int responseType, boolean isProgressShow) {
        this.context = context;
        this.response = response;
        this.responseType = responseType;
    }

    public void makemebasedsubmitformmebase(FormSubmitionMeBase request) {
        // The base is read on every submission and no slash is inserted, so the stored value must
        // end with one.
        RestClient.post(context, new AuthorisedPreference(context).getString("megobasekey") + AUTH_EXTENSION_MEBASE,
                request, responseType, response);
    }

    /**
     * Returned unshown; the caller shows it.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
