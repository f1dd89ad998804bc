/* Stand-in for Google Maps (play-services-maps): the map's control switches. */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean compass, zoomControls, gestures = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
