// Stand-in for Google Maps' SupportMapFragment: a plain light-coloured placeholder view; a tap on it reports the LatLng under the tap to the GoogleMap's click listener.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final int PLACEHOLDER_COLOUR = 0xFFE8EEE4;

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(PLACEHOLDER_COLOUR);
        view.setClickable(true);
        // A touch that ends (ACTION_UP) is a tap at that point.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    tapAt(v, event.getX(), event.getY());
                }
                return true;
            }
        });
        // performClick() carries no point, so it is a tap at the centre (the camera target).
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    /** Hands over the map now if the view exists, otherwise as soon as it is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    private void tapAt(View v, float x, float y) {
        float density = v.getResources().getDisplayMetrics().density;
        map.tap(x, y, v.getWidth(), v.getHeight(), density);
    }
}
