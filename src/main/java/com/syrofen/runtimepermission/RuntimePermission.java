/*
 * Checks a set of Android runtime permissions for an Activity and reports the outcome to an
 * IPermission listener. requestPermission sorts the names into granted and ungranted lists. If all
 * are granted, it calls onPermissionGranted at once; otherwise it asks the system for the
 * ungranted ones. The host Activity must forward its own onRequestPermissionsResult to this
 * object. That method adds the new grants to the granted list and then reports either a denial or
 * the whole granted set. After destroyResource, the other methods must not be called, because the
 * Activity and the listener are gone.
 */
package com.syrofen.runtimepermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RuntimePermission {

    private WeakReference<Activity> context;

    private IPermission iPermission;

    private ArrayList<String> grantedPermisison = new ArrayList<String>();
    private ArrayList<String> unGrantedPermisison = new ArrayList<String>();

    public RuntimePermission(Activity context,IPermission iPermission) {

        this.context = new WeakReference<Activity>(context);
        this.iPermission = iPermission;

    }

    public void requestPermission(String[] permission)
    {
        // Both lists are cleared so that each request starts fresh; otherwise names from an
        // earlier call would be counted again.
        if(null !=grantedPermisison && grantedPermisison.size()>0)
            grantedPermisison.clear();

        if(null !=unGrantedPermisison && unGrantedPermisison.size()>0)
            unGrantedPermisison.clear();

        for (int i=0;i<permission.length;i++)
        {
            if(ContextCompat.checkSelfPermission(context.get(),permission[i])==PackageManager.PERMISSION_GRANTED)
            {
                grantedPermisison.add(permission[i]);
            }
            else {
                unGrantedPermisison.add(permission[i]);
            }
        }

        // For example, asking for three permissions that are all already granted fires the
        // callback immediately, and the system dialog is not shown.
        if(grantedPermisison.size()==permission.length)
        {
            iPermission.onPermissionGranted(permission);
        }
        else
        {
            String [] unpermission = new String[unGrantedPermisison.size()];
            unpermission = unGrantedPermisison.toArray(unpermission);
            // Request code 1 is passed, but onRequestPermissionsResult never reads its requestCode
            // argument.
            ActivityCompat.requestPermissions(context.get(),unpermission,1);
        }


    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {

        // The system delivers empty result arrays when the request is cancelled, and that case is
        // treated as a denial.
        if(grantResults.length==0)
        {
            iPermission.onPermissionDenied();
            return;
        }

        for(int i=0;i<permissions.length;i++)
        {
            if(grantResults[i]==PackageManager.PERMISSION_GRANTED)
            {
                 grantedPermisison.add(permissions[i]);
            }
            else if(grantResults[i]==PackageManager.PERMISSION_DENIED)
            {
                // The first denial reports immediately and returns. Grants added earlier in this
                // loop stay in the list until the next requestPermission call.
                iPermission.onPermissionDenied();
                return;
            }
        }

        // The list holds both the grants from requestPermission and the new ones. Asking for
        // CAMERA and LOCATION with CAMERA already granted, and then LOCATION granted, reports
        // both.
        String [] permission = new String[grantedPermisison.size()];
        permission = grantedPermisison.toArray(permission);
        iPermission.onPermissionGranted(permission);

    }

    public  void destroyResource()
    {
        context.clear();
        context = null;
        iPermission = null;
    }

}
