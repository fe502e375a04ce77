/*
 * Shows a shop's position on a Google map inside a fragment, or a placeholder image when no
 * location is known. Coordinates and an address arrive in the argument bundle built by
 * getInstance. onCreateView chooses between the map and the placeholder. For the map it reuses or
 * attaches a child SupportMapFragment, whose readiness calls onMapReady. onMapReady stores the
 * GoogleMap that the options menu later uses to switch map types, so menu choices have an effect
 * only after the map is ready.
 */
package kz.qualenor.qualenor.shopDetails;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import kz.qualenor.qualenor.R;

public class ShopGeoLocationFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Argument keys, shared by getInstance, onCreate, onCreateView and onMapReady.
     */
    private static final String ARG_LATITUDE = "latitude";
    private static final String ARG_LONGITUDE = "longitude";
    private static final String ARG_SHOP_ADDRESS = "shop_address";

    public static final String TAG = ShopGeoLocationFragment.class.getSimpleName();

    private double latitude;
    private double longitude;

    /**
     * Set in onMapReady and null until then; the try in onOptionsItemSelected absorbs any use
     * before that.
     */
    private GoogleMap mMap;

    /**
     * Root view inflated in onCreateView; both display methods look up their views inside it.
     */
    private View thisFragment;

    /**
     * Packs the coordinates and address into fragment arguments, so they come back if the system
     * recreates the fragment.
     */
    public static ShopGeoLocationFragment getInstance(double latitude, double longitude, String shopAddress) {
        Log.d(TAG, latitude + " lat / lon " + longitude);
        ShopGeoLocationFragment f = new ShopGeoLocationFragment();
        Bundle args = new Bundle();
        args.putDouble(ARG_LATITUDE, latitude);
        args.putDouble(ARG_LONGITUDE, longitude);
        args.putString(ARG_SHOP_ADDRESS, shopAddress);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        latitude = b.getDouble(ARG_LATITUDE);
        longitude = b.getDouble(ARG_LONGITUDE);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        thisFragment = inflater.inflate(R.layout.fragment_shop_geo_location, container, false);

        // Read from the arguments again, giving the same values that onCreate stored.
        latitude  = getArguments().getDouble(ARG_LATITUDE);
        longitude = getArguments().getDouble(ARG_LONGITUDE);

        Log.d(TAG, Double.toString(latitude));
        Log.d(TAG, Double.toString(longitude));

        // A coordinate of exactly 0.0 on either axis counts as unknown. For example, latitude 0.0
        // with longitude 30.0 also shows the placeholder.
        if (latitude == 0.0 || longitude == 0.0) {
            displayMapEmpty();
        } else {
            displayMap();
        }

        return thisFragment;
    }

    /**
     * Hides the placeholder block and gets a map. It reuses a map fragment already in the R.id.map
     * container, or else creates one and commits it there; in both cases onMapReady follows once
     * the map is available.
     */
    private void displayMap() {
        LinearLayout wrapper = thisFragment.findViewById(R.id.map_empty);
        // INVISIBLE hides the block but keeps its space in the layout.
        wrapper.setVisibility(View.INVISIBLE);

        try {
            FragmentManager fm = getChildFragmentManager();
            SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);

            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            } else {
                SupportMapFragment newFragment = SupportMapFragment.newInstance();
                newFragment.getMapAsync(this);
                // Keeps the map fragment instance across configuration changes.
                newFragment.setRetainInstance(true);
                fm.beginTransaction().add(R.id.map, newFragment).commit();
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Shows the placeholder by setting its image and hiding the map wrapper, the opposite view to
     * the one that displayMap hides.
     */
    private void displayMapEmpty() {
        LinearLayout wrapper = thisFragment.findViewById(R.id.map_wrapper);
        ImageView image = thisFragment.findViewById(R.id.map_empty_image_view);
        image.setImageResource(R.drawable.map);
        wrapper.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "map ready");
        mMap = googleMap;
        // The camera first jumps to the fixed point 48.00, 68.00 at the default zoom.
        LatLng kazakhstan = new LatLng(48.00,68.00);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(kazakhstan));
        // After one second on the current thread's looper, the map is cleared, a single marker is
        // placed at the shop, and the camera animates there at zoom level 15.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLng shopCoord = new LatLng(latitude, longitude);
                mMap.clear();
                String shopAddress = getArguments().getString(ARG_SHOP_ADDRESS);
                // A null address becomes an empty marker title.
                String title = (shopAddress == null) ? "" : shopAddress;
                mMap.addMarker(new MarkerOptions()
                        .position(shopCoord)
                        .title(title));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(shopCoord, 15));
            }
        }, 1000);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shop_location, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Switches the map type by menu item id. It always returns true, so every item, unknown ones
     * included, is reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.type_hybrid:
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                case R.id.type_satellite: {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                }
                case R.id.type_standard: {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                }
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
