// Stand-in for Google Maps' UiSettings: only remembers the zoom-controls flag; the placeholder map draws no controls.
package com.google.android.gms.maps;

public final class UiSettings {

    boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
