// Stand-in for Google Maps' GoogleMap: keeps the camera, markers, click listener and my-location flag, and turns taps on the placeholder view into LatLngs.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    LatLng cameraTarget = new LatLng(0, 0);
    float cameraZoom = 0;
    final List<MarkerOptions> markers = new ArrayList<>();
    OnMapClickListener onMapClickListener;
    boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /** Called by SupportMapFragment when its view is tapped at (x, y). */
    void tap(float x, float y, int viewWidth, int viewHeight, float density) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLngAt(x, y, viewWidth, viewHeight, density));
        }
    }

    /**
     * Web Mercator with 256-pixel tiles: the world is 256 * 2^zoom map pixels square, the view's
     * centre shows the camera target, and one map pixel is `density` view pixels.
     */
    LatLng latLngAt(float x, float y, int viewWidth, int viewHeight, float density) {
        double world = 256.0 * Math.pow(2.0, cameraZoom);
        double sin = Math.sin(Math.toRadians(cameraTarget.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double centreX = (cameraTarget.longitude + 180.0) / 360.0 * world;
        double centreY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;

        double px = centreX + (x - viewWidth / 2.0) / density;
        double py = centreY + (y - viewHeight / 2.0) / density;
        py = Math.max(0.0, Math.min(world, py));

        double lng = px / world * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world))));
        return new LatLng(lat, lng);
    }
}
