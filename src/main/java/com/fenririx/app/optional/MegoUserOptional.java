/*
 * Wraps an optional user-profile SDK behind static methods, so callers can check for it and
 * forward calls without holding the SDK object. isEnabled reports whether the SDK class can be
 * loaded. getInstance obtains the SDK instance, keeps it in meUser and relays its responses to the
 * caller's handler. onStart, onStop and onDestroy forward to that stored instance and do nothing
 * until getInstance has set it.
 */
package com.fenririx.app.optional;

import android.content.Context;

import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;

public class MegoUserOptional {
    public static void initSdk(final Context context) {

    }

    public static void getInstance(final Context context, final IResponseHandlerCustom responseHandler){
        meUser = MeUserSDKMevo.getInstance(context, new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType type, MegoUserException error, ProfileDetailsResponse profileDetails) {
                responseHandler.onResponse(type,error,profileDetails);
            }
        });
    }

    private static MeUserSDKMevo meUser;

    /**
     * Class.forName throws when the class is absent, so this returns true exactly when the SDK is
     * on the classpath.
     */
    public static boolean isEnabled( Context c) {
        try {
            Class mm =  Class.forName("com.syrofen.activities.MeUserSDKMevo");
            return mm!=null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public interface IResponseHandlerCustom {
        /**
         * @param type Type of Mego User
         * @param e    If any error occurred
         * @param data In success it will Profile Details object
         */
        void onResponse(MeUserSDKMevo.MegoUserType type, MegoUserException e, ProfileDetailsResponse data);
    }

    public static void onStart(){
        if(meUser!=null){
            meUser.onStart();
        }
    }
    public static void onStop(){
        if(meUser!=null){
            meUser.onStop();
        }
    }
    public static void onDestroy(){
        if(meUser!=null){
            meUser.onDestroy();
        }
    }



}
