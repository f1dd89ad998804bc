/* Stand-in for Google Maps (play-services-maps): a marker placed on the map. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private String title, snippet;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }
}
