/*
 * Turns a device position or saved coordinates into a postal address for the cart address screen.
 * getLocationByGPS asks GPSTracker for a fix, and getPreLocation reads coordinates saved in shared
 * preferences. Both hand the coordinates to an AsyncTask that runs Geocoder off the main thread
 * and then, on the main thread, copies the first result into one shared Address object. That
 * object is created once in the constructor and reused. Each entry point stores its callback in
 * mAddressCallback, which the tasks read when they finish, so the most recently passed callback
 * receives any pending result.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationFetcher {

    private GPSTracker gpsTracker;

    /**
     * Created lazily by getLocation on first use and kept for later calls.
     */
    private LocationManager locationManager;
    /**
     * Request code passed to requestPermissions, so the activity's permission result can be
     * matched against it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private Context mContext;
    /**
     * Last fix delivered by GPSTracker; null when it reported none.
     */
    private Location location;
    /**
     * Single instance filled by both geocoding tasks and returned by getLocationByGPS; it is
     * updated in place, never replaced.
     */
    private Address address;
    /**
     * Replaced by each call to getLocationByGPS or getPreLocation; a task finishing later reports
     * to whichever callback was set last.
     */
    private IAddressCallback mAddressCallback;

    private Handler handler = new Handler();

    /**
     * The context must be an Activity for requestPermission and showSettingsAlert, which cast it.
     */
    public LocationFetcher(Context context) {
        this.mContext = context;
        address = new Address("");
        gpsTracker = new GPSTracker(mContext);
    }


    /**
     * Returns the shared address at once, before any lookup has run; its fields are filled later
     * on the main thread. The callback fires only after geocoding finds at least one result, and
     * it gets null when GPSTracker delivers no location. Without ACCESS_FINE_LOCATION on API 23
     * and above, nothing starts and the callback is never called.
     */
    public Address getLocationByGPS(IAddressCallback callback) {
        mAddressCallback = callback;

        // Runtime permissions exist only from API 23, so only this branch checks
        // ACCESS_FINE_LOCATION; older versions go straight to the tracker.
        if (Build.VERSION.SDK_INT > 22) {
            if (checkPermission())
                gpsTracker.getLocationByGPS(new GPSTracker.ICallback() {
                    @Override
                    public void onLocationReceive(Location l) {
                        location = l;
                        if (location != null)
                            new fetchPlaceInfo().execute(l);
                        else {
                            mAddressCallback.onReceive(null);
                        }
                    }
                });
        } else {
            gpsTracker.getLocationByGPS(new GPSTracker.ICallback() {
                @Override
                public void onLocationReceive(Location l) {
                    location = l;
                    if (location != null)
                        new fetchPlaceInfo().execute(l);
                    else {
                        mAddressCallback.onReceive(null);
                    }
                }
            });
        }
        return address;
    }

    /**
     * Geocodes coordinates stored as strings in shared preferences. An empty or NA value skips the
     * lookup, and then the callback is never called. Any other value must parse as a double, or
     * parseDouble throws.
     */
    public void getPreLocation(IAddressCallback callback) {
        mAddressCallback = callback;


        final SharedPreferences pref = mContext.getSharedPreferences("MegoBasePreference", Context.MODE_PRIVATE);

        String lon = pref.getString("mebase_configuration_longitude", "");
        String lat = pref.getString("mebase_configuration_latitude", "");

        // both values are parsed, so both must be present
        if (!lat.equals("") && !lat.equalsIgnoreCase("NA") && !lon.equals("") && !lon.equalsIgnoreCase("NA")) {
            new fetchPlaceInfo1(Double.parseDouble(lat), Double.parseDouble(lon)).execute();
        }

    }

    /**
     * Does nothing below API 23. When the system says a rationale should be shown, meaning the
     * user refused before, it shows a toast and opens location source settings instead of asking
     * again. Otherwise it asks for ACCESS_FINE_LOCATION with PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(mContext, "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();

                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(myIntent);
            } else {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Two-button dialog: Settings closes it and opens the system location source settings, and
     * cancel just closes it.
     */
    private void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        alertDialog.setTitle("GPS is disabled!");

        alertDialog.setMessage("Show location  settings?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) mContext).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Walks every provider and takes the first enabled one that has a last known location. It
     * starts geocoding that location and returns its coordinates, or returns null when no provider
     * has one. An exception from one provider is printed and the loop goes on to the next.
     */
    private LatLng getLocation() {
        LatLng point = null;
        // Getting LocationManager object from System Service
        if (locationManager == null) {
            locationManager = (LocationManager) mContext
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        Location location = null;

        for (String provider : locationManager.getAllProviders()) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    // On API 23 and above without permission, location stays null and the null
                    // check below skips the provider.
                    if (Build.VERSION.SDK_INT > 22) {
                        if (checkPermission())
                            location = locationManager.getLastKnownLocation(provider);
                    } else {
                        location = locationManager.getLastKnownLocation(provider);
                    }
                } else {
                    continue;
                }

                if (location == null) {
                    continue;
                }

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                point = latLng;
                new fetchPlaceInfo().execute(location);

                // Stops at the first usable provider, so only one geocoding task starts.
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return point;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs Geocoder on the calling thread, so it is called only from the tasks' doInBackground. It
     * asks for at most one match; on IOException the empty list created here is returned.
     */
    private List<android.location.Address> getPlaceInfo(double lat, double lng) {
        List<android.location.Address> addresses = new ArrayList<>();
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return addresses;
    }

    /**
     * Geocodes the Location passed to execute. doInBackground runs off the main thread, and
     * onPostExecute runs on it, where the shared address is updated.
     */
    private class fetchPlaceInfo extends AsyncTask<Location, Void, List<android.location.Address>> {

        @Override
        protected List<android.location.Address> doInBackground(Location... params) {
            List<android.location.Address> addresses = getPlaceInfo(params[0].getLatitude(), params[0].getLongitude());

            return addresses;
        }

        @Override
        protected void onPostExecute(List<android.location.Address> addresses) {
            super.onPostExecute(addresses);

            // A null or empty result means no callback at all, so a caller waiting for onReceive
            // gets nothing.
            if (addresses != null && addresses.size() > 0) {
                String cityName = addresses.get(0).getLocality();
                String stateName = addresses.get(0).getAdminArea();
                String countryName = addresses.get(0).getCountryName();
                String address = addresses.get(0).getAddressLine(0);
                String zipCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();

                // Only non-null parts overwrite the shared address, so a part missing from this
                // result keeps the value from an earlier lookup or the constructor.
                if (cityName != null)
                    LocationFetcher.this.address.city = cityName;

                if (stateName != null)
                    LocationFetcher.this.address.state = stateName;

                if (countryName != null)
                    LocationFetcher.this.address.country = countryName;

                if (address != null)
                    LocationFetcher.this.address.address = address;

                mAddressCallback.onReceive(LocationFetcher.this.address);
            }
        }
    }

    /**
     * Same as fetchPlaceInfo, but it takes its coordinates from the constructor, for coordinates
     * that come from preferences instead of a Location.
     */
    private class fetchPlaceInfo1 extends AsyncTask<Void, Void, List<android.location.Address>> {

        private double lat, longtitude;

        public fetchPlaceInfo1(double lat, double longtitude) {
            this.lat = lat;
            this.longtitude = longtitude;
        }

        @Override
        protected List<android.location.Address> doInBackground(Void... params) {
            List<android.location.Address> addresses = getPlaceInfo(lat, longtitude);
            return addresses;
        }

        @Override
        protected void onPostExecute(List<android.location.Address> addresses) {
            super.onPostExecute(addresses);
            // As in fetchPlaceInfo, an empty or null result leaves the callback uncalled and the
            // address unchanged.
            if (addresses != null && addresses.size() > 0) {
                String cityName = addresses.get(0).getLocality();
                String stateName = addresses.get(0).getAdminArea();
                String countryName = addresses.get(0).getCountryName();
                String address = addresses.get(0).getAddressLine(0);
                String zipCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
                if (cityName != null)
                    LocationFetcher.this.address.city = cityName;

                if (stateName != null)
                    LocationFetcher.this.address.state = stateName;

                if (countryName != null)
                    LocationFetcher.this.address.country = countryName;

                if (address != null)
                    LocationFetcher.this.address.address = address;

                mAddressCallback.onReceive(LocationFetcher.this.address);
            }

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Receives the shared Address after a successful geocode, or null from getLocationByGPS when
     * GPSTracker reports no location.
     */
    public interface IAddressCallback {

        void onReceive(Address add);
    }


}
