/*
 * Refreshes the FCM token and registers it with the server from an IntentService worker.
 * onHandleIntent sets the first-time and consume flags and appends the previous "pushdeviceid" to
 * a file. It then fetches the current token, saves it as the new "pushdeviceid" and sends a
 * DeviceRequestNew through RestApiController under request id 10. The Response callbacks then
 * record in SharedPreference whether that request succeeded.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.Utility;

public class UpdateRegistrationServiceFCM extends IntentService implements Response {
    private String token;
    private SharedPreference preference;
    public UpdateRegistrationServiceFCM(String name) {
        super(name);

    }

    /**
     * Android instantiates services through a public no-argument constructor, and the empty string
     * is only the worker thread's name.
     */
    public UpdateRegistrationServiceFCM() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        System.out.println("UpdateRegistrationServiceFCM.onHandleIntent check test one ");
        // Created before the try because the Response callbacks later write the token-success flag
        // through this field.
        preference= new SharedPreference(getApplicationContext());
        try{
            preference.setFirstTime();
            preference.setConsumeToken(true);
            System.out.println("UpdateRegistrationServiceFCM.onHandleIntent check test one 2");
            AuthorisedPreference authorisedPreference= new AuthorisedPreference(getApplicationContext());
            Utility.writeStringAsFile(getApplicationContext(),"deviceid="+authorisedPreference.getString("pushdeviceid")+"\n","deletioniddeletion.txt");
            // FirebaseInstanceId.getToken returns null when no token has been generated yet, and
            // in that case null is stored and sent.
            token = FirebaseInstanceId.getInstance().getToken();
            System.out.println("152 senderID is  "+getString(R.string.senderID));
            authorisedPreference.setString("pushdeviceid",token);
            sendingRegistrationToServer(token);
        }catch (Exception e){
            System.out.println("152 failed to update senderID  "+e);
        }

    }
    private void sendingRegistrationToServer(String token) {
        System.out.println("152 token id is here fcm ");
        DeviceRequestNew drn = new DeviceRequestNew(getApplicationContext(), token);
        // The 10 is the request id that comes back in the callbacks, and onResponseObtained acts
        // only on that id.
        RestApiController remoteController = new RestApiController(getApplicationContext(), this, 10);
        String data = "tokenkey=" + drn.tokenkey + "\n mewards=" + drn.mewardid + "\n deviceid =" + token + "\n";
        Utility.writeStringAsFile(getApplicationContext(), data
                , "deviceupdate.txt");
        remoteController.authorized_(drn);
    }

    @Override
    public void onResponseObtained(Object response, int id, boolean fromRemote) {
        if(id==10){
            preference.setTokenSuccess(true);
            System.out.println("152 DEVICE_ID response "+response.toString());
        }
    }

    @Override
    public void onErrorObtained(String error, int id) {
        // Marks the token as not registered whatever the request id is.
        preference.setTokenSuccess(false);
    }

}
