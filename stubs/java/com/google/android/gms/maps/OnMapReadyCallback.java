/* Stand-in for Google Maps (play-services-maps): no map tiles can be had here; this keeps the calls the app makes. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
