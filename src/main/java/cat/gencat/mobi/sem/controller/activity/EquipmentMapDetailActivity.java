/*
 * Shows one equipment, passed as a serializable extra, as a single marker on a map together with
 * its details. onCreate reads the extra and starts map setup in a background task. When the map is
 * ready, the callback fills the detail views, adds the marker, centers on it at zoom 17 and only
 * then reveals the map container. The location given to the detail holder is the one stored in
 * LoadedEquipments, not a fix received by this activity.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.async.InitializeGoogleMapAsyncTask;
import cat.gencat.mobi.sem.controller.utils.EquipmentMapUtils;
import cat.gencat.mobi.sem.controller.utils.LoadedEquipments;
import cat.gencat.mobi.sem.model.Equipment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Activity that shows a marker that indicates the position of an equipment in the map provided by Google Maps.
 * 
 * @see InitializeGoogleMapAsyncTask
 * 
 */
public class EquipmentMapDetailActivity extends LocationAwareActivity implements
		InitializeGoogleMapAsyncTask.OnGoogleMapInitializedListener {

	public static final String EXTRA_EQUIPMENT = "equipment";

	private SupportMapFragment _mapFragment;

	private View _mapContainer;

	private EquipmentMapUtils.EquipmentDetailHolder _detailHolder;

	private Equipment _equipment;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance, getResources().getString(R.string.gai_EquipamentMap));

		setActionBarHomeEnabled();
		setActionBarTitleEnabled(R.string.menu_option_07);
		
		setContentView(R.layout.activity_equipment_map_detail);

		initializeArguments();
		initializeGoogleMapFragment();
	}

	// -----------------------------------------------------------
	// Callbacks
	// -----------------------------------------------------------

	@Override
	public void onGoogleMapMapInitialized(GoogleMap map) {
		// Configure the markers and center position
		map.setMyLocationEnabled(true);

		// Without the extra the container stays invisible and nothing is drawn.
		if (_equipment != null) {
			// Equipment information
			_detailHolder.decorate(this, _equipment, LoadedEquipments.getInstance().getLastKnownLocation());

			// Draw marker with custom icon
			map.addMarker(EquipmentMapUtils.from(_equipment));

			LatLng position = _equipment.getCoordinatesAsLatLng();
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0F));

			// Show map
			_mapContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {

		// Home up navigation
		case android.R.id.home:
			finish();
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}
	
	@Override
	protected void onLocationReceived(Location location) {
		// Not used
	}

	// -----------------------------------------------------------
	// Initialization
	// -----------------------------------------------------------

	private void initializeArguments() {
		Intent intent = getIntent();

		if (intent.hasExtra(EXTRA_EQUIPMENT)) {
			// _equipment stays null when the extra is absent.
			_equipment = (Equipment) intent.getSerializableExtra(EXTRA_EQUIPMENT);
		}
	}

	private void initializeGoogleMapFragment() {
		_mapContainer = findViewById(R.id.map_container);
		// INVISIBLE keeps the container's layout space while hiding the map until it is centered
		// on the equipment.
		_mapContainer.setVisibility(View.INVISIBLE);

		// Created before the map task starts because the map-ready callback uses it.
		_detailHolder = new EquipmentMapUtils.EquipmentDetailHolder(getWindow().getDecorView());

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		_mapFragment = new SupportMapFragment();
		ft.replace(R.id.map, _mapFragment);
		ft.commit();
		// Runs the commit immediately so the fragment is already added when the map task receives
		// it.
		fm.executePendingTransactions();

		initializeGoogleMap();
	}

	// -----------------------------------------------------------
	// Helper methods
	// -----------------------------------------------------------

	private void initializeGoogleMap() {
		new InitializeGoogleMapAsyncTask(_mapFragment, this).execute();
	}

}
