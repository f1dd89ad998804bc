package com.syrofen.megosegment.pagebuilder;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.util.List;

/**
 * A filled page-builder form, mailed by the mebase service to the address in type.
 */
public class FormSubmitionMeBase {
    public String action = "submitform";
    public String tokenkey;
    public String mewardid;
    public String type;
    public List<FieldsSub> fieldsSubs;

    public FormSubmitionMeBase(Context context) {
        AuthorisedPreference pref = new AuthorisedPreference(context);
        tokenkey = pref.getTokenKey();
        mewardid = pref.getMewardId();
    }
}
