// Stand-in for Google Maps SDK's SupportMapFragment: a fragment showing the stand-in MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/**
 * Unlike the SDK fragment, which holds callbacks until its view exists, this stub needs the
 * fragment attached.
 */
public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(requireContext());
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) mapView = new MapView(requireContext());
        mapView.getMapAsync(callback);
    }
}
