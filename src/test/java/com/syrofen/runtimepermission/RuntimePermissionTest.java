/*
 * Checks that RuntimePermission asks only for permissions that are not yet granted and reports the
 * answer through IPermission. Location is granted beforehand, so only CAMERA is requested. A
 * denial reports "denied", and a grant reports the full list that was wanted.
 */
package com.syrofen.runtimepermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RuntimePermissionTest {

    /**
     * Set by the callbacks, so each assertion reads the latest answer.
     */
    private String result;

    @Test
    public void asksOnlyForMissingPermissionsAndReportsTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] wanted = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RuntimePermission permission = new RuntimePermission(activity, new IPermission() {
            @Override
            public void onPermissionGranted(String[] permissions) {
                result = "granted " + Arrays.toString(permissions);
            }

            @Override
            public void onPermissionDenied() {
                result = "denied";
            }
        });

        permission.requestPermission(wanted);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The request code 1 is passed back along with the answer for CAMERA alone.
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", result);

        permission.requestPermission(wanted);
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant callback receives both wanted permissions, including the one granted earlier.
        assertEquals("granted [" + Manifest.permission.ACCESS_FINE_LOCATION + ", " + Manifest.permission.CAMERA + "]", result);
    }
}
