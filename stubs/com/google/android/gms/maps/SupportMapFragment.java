// Stand-in for the Maps SDK's SupportMapFragment: its view is the renderer stand-in's placeholder map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fragments.MapFragmentLifecycleHelper;
import holders.DelegateHolder;
import mapdelegates.MapDelegateProxy;
import renderer.MapRenderer;

public class SupportMapFragment extends Fragment {
    public final MapFragmentLifecycleHelper lifecycleHelper = new MapFragmentLifecycleHelper();
    public MapRenderer renderer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ignores savedInstanceState, so no saved map state comes back, unlike the Maps SDK
        // fragment, which restores it.
        renderer = new MapRenderer(requireContext());
        lifecycleHelper.onDelegateCreated(new DelegateHolder(new MapDelegateProxy(renderer, MapRenderer.DESCRIPTOR, 2)));
        return renderer.view;
    }

    @Override
    public void onDestroyView() {
        renderer.setMyLocationEnabled(false);
        lifecycleHelper.delegate = null;
        super.onDestroyView();
    }
}
