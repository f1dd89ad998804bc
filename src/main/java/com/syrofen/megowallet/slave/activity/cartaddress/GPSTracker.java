/*
 * Gets the device location from the GPS and network providers of LocationManager and keeps the
 * latest fix, latitude and longitude in fields. getLocation returns a fix at once, which may be
 * null, while getLocationByGPS delivers fixes to an ICallback; both register this object for live
 * updates. Each non-null fix passed to onLocationChanged removes the updates and notifies the
 * callback. When neither provider is on, a dialog offers the location settings, which needs the
 * Context to be an Activity.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public final class GPSTracker implements LocationListener {

    public interface ICallback {
        public void onLocationReceive(Location location);
    }

    /**
     * Last known coordinates; they stay 0.0 until a fix arrives.
     */
    double latitude;
    double longitude;

    private final Context mContext;
    public boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;

    /**
     * Set to true once a provider is found enabled and never set back to false.
     */
    boolean canGetLocation = false;

    Location location;
    // Minimum distance
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1; // meters
    // Minimum time
    private static final long MIN_TIME_BW_UPDATES = 400; // milliseconds
    protected LocationManager locationManager;
    private ICallback mCallback;

    public GPSTracker(Context context) {
        this.mContext = context;
    }

    /**
     * The network provider is tried first, and GPS only when the network gave no last known fix.
     * Any exception is logged and the method returns the location field as it stands at that
     * moment.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.v("isGPSEnabled", "=" + isGPSEnabled);
            // Network Status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);
            if (isGPSEnabled || isNetworkEnabled) {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    location = null;
                    // Registers this listener for live network updates at the 400 ms / 1 m
                    // thresholds; they later arrive in onLocationChanged.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // Only true when the network gave no fix, so a GPS fix never replaces a
                    // network fix here.
                    if (location == null) {
                        location = null;
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * The callback is stored first so that the Cancel button of the settings dialog can answer it.
     */
    public void getLocationByGPS(ICallback callback) {
        mCallback = callback;
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            Log.v("isGPSEnabled", "=" + isGPSEnabled);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);

            // With both providers off, the only answer comes from the dialog; choosing Settings
            // never calls the callback.
            if (!isGPSEnabled && !isNetworkEnabled) {
                showSettingsAlert();
            } else {
                this.canGetLocation = true;
                // First get location from GPS Provider
                if (location == null) {
                    // Needs fine or coarse permission; with neither granted, the user sees a toast
                    // and the callback is not called.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mContext, "Please enable Location permission", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    location = null;
                    if (isGPSEnabled) {
                        if (locationManager != null) {
                            this.location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            // A cached GPS fix is reported through onLocationChanged, which also
                            // removes updates; the registration that follows still happens, so
                            // live updates come in afterwards.
                            if (this.location != null) {
                                onLocationChanged(this.location);
                            }
                        }

                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                    }
                    // When both providers have a last known fix, the network one replaces the GPS
                    // one; a missing network fix leaves the GPS one.
                    if (isNetworkEnabled) {
                        if (locationManager != null) {
                            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            // When both providers have a fix, the callback is called once for
                            // each.
                            if (networkLocation != null) {
                                onLocationChanged(networkLocation);
                            }
                        }
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("Network", "Network");
                    }
                }else
                    onLocationChanged(this.location);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    private void stopUsingGPS() {
        // Fetches the manager when no locating method has run yet, so the call also works on a
        // fresh object.
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        // With neither location permission granted, it returns without removing updates.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Removes this listener from every provider it was registered with.
        locationManager.removeUpdates(GPSTracker.this);
    }

    /**
     * Refreshes from the current fix when there is one; otherwise returns the last stored value,
     * 0.0 before any fix.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        // return latitude
        return latitude;
    }


    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }


    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     */
    private void showSettingsAlert() {
        // Built on mContext, so the Context must be able to show a dialog; the Settings button
        // casts it to Activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        alertDialog.setTitle("GPS is settings");
        // Not cancelable, so back does not dismiss it and the user must press one of the two
        // buttons.
        alertDialog.setCancelable(false);

        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the location settings with request code 1; the result goes to the host
                // Activity, and this object does nothing more with it.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity) mContext).startActivityForResult(intent,1);
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Hands the callback the stored fix, which may be null, so the callback must
                // accept null.
                mCallback.onLocationReceive(location);
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        if (this.location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            stopUsingGPS();
            if (mCallback != null)
                mCallback.onLocationReceive(location);
        }
    }


    /**
     * Provider on and off events and status changes are ignored; the providers are checked only
     * when a request starts.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onProviderEnabled(String provider) {

    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


}
