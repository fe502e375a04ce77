package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps (a renderer that cannot be had here): the callback of getMapAsync.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
