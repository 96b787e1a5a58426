/*
 * Shows equipment on a Google map around the user or around the area being viewed, with a detail
 * pane for the tapped marker. The map is set up in a background task, and once it is ready its
 * listeners drive everything. Location fixes recenter the camera. The camera change that follows a
 * deliberate recentering triggers a fetch, while a user pan stops following the user and offers a
 * reload button instead. Each fetch result replaces all markers and is stored in a shared
 * singleton. The _centerOnUserLocation and _centering flags, shared by these callbacks, decide
 * which path a camera change takes.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.async.GARequestAsyncTask;
import cat.gencat.mobi.sem.controller.async.InitializeGoogleMapAsyncTask;
import cat.gencat.mobi.sem.controller.fragment.DetailPanelSlideListener;
import cat.gencat.mobi.sem.controller.utils.Constants;
import cat.gencat.mobi.sem.controller.utils.EquipmentMapUtils;
import cat.gencat.mobi.sem.controller.utils.LoadedEquipments;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.Equipment;
import cat.gencat.mobi.sem.model.ws.client.GARequest;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentMapActivity extends LocationAwareActivity implements
		GARequestAsyncTask.OnGAResponseListener, InitializeGoogleMapAsyncTask.OnGoogleMapInitializedListener {

	private static final String TAG = "EquipmentFragment";

	public static final String ARGUMENT_MODE = "mode";

	/**
	 * Key for a two-element double array holding latitude then longitude; start writes it and
	 * initializeArguments reads it.
	 */
	public static final String EXTRA_LOCATION = "location";

	private GoogleMap _map;

	/**
	 * Maps each marker on the map back to its equipment; reloadMarkers clears it together with the
	 * map so its keys stay in step with the drawn markers.
	 */
	private Map<Marker, Equipment> _markers;

	private SupportMapFragment _mapFragment;

	private SlidingUpPanelLayout _detail;

	private EquipmentMapUtils.EquipmentDetailHolder _detailHolder;

	private View _staticDetail;

	private TextView _tvError;

	private Button _btnReload;

	/**
	 * Latest fix, used for centering, for the detail pane and for the state saved after each load.
	 */
	private Location _lastReceivedLocation;

	/**
	 * Point of the last distance-triggered recentering; each new fix is compared against it with a
	 * 1000 m threshold.
	 */
	private Location _lastRequestLocation;

	/**
	 * False until the first camera change, which comes from the initial moveCamera and is ignored.
	 */
	private boolean _cameraFirstInitialized;

	/**
	 * True when zoom is below 11.5, meaning the map is too far out to load equipment.
	 */
	private boolean _zoomThresholdExceeded = false;

	private Marker _selectedMarker = null;

	/**
	 * While true, the camera follows the user and requests carry no radius; a user pan sets it
	 * false and the my-location button sets it true again.
	 */
	private boolean _centerOnUserLocation = true;

	/**
	 * Set just before a programmatic recentering so the next camera change loads equipment instead
	 * of being treated as a user pan.
	 */
	private boolean _centering = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getResources().getString(R.string.gai_EquipamentMap));

		setActionBarHomeEnabled();
		setActionBarTitleEnabled(R.string.menu_option_07);
		getSupportActionBar().setIcon(android.R.color.transparent);

		setContentView(R.layout.activity_equipment_map);

		initialize();

		// Display location services status
		displayLocationServiceReminderIfNeeded();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v7.app.ActionBarActivity#onCreateOptionsMenu(android.
	 * view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.equipment_search, menu);
		return true;
	}

	/**
	 * Decides how to handle the different menu options
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {

		// Home up navigation
		case android.R.id.home:
			finish();
			break;

		case R.id.action_equipment_search:
			EquipmentListActivity.start(this);
			// Falls through to the default handling

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {

		// Hide map detail when back button is pressed
		if (isDetailPaneExpanded()) {
			// The first back press only closes an open detail pane; the next one leaves the
			// activity.
			hideDetailPane();
		} else {
			super.onBackPressed();
		}
	}

	// -----------------------------------------------------------
	// Initialization
	// -----------------------------------------------------------

	private void initialize() {
		_cameraFirstInitialized = false;

		// Initialize data structures
		_markers = new HashMap<Marker, Equipment>();

		// Initialize UI
		initializeArguments();
		initializeGoogleMapFragment();
		initializeDetailPanel();
	}

	private void initializeArguments() {
		// The bundle is expected to exist; start always attaches an extras bundle, even when no
		// location is given.
		Bundle args = getIntent().getExtras();

		// Set location to center the map initially (avoid location delay)
		if (args.containsKey(EXTRA_LOCATION)) {
			double[] location = args.getDoubleArray(EXTRA_LOCATION);

			// Filling both fields opens the map on this point and means a first fix within 1000 m
			// of it does not trigger recentering.
			_lastRequestLocation = new Location("");
			_lastRequestLocation.setLatitude(location[0]);
			_lastRequestLocation.setLongitude(location[1]);

			_lastReceivedLocation = _lastRequestLocation;
		}
	}

	private void initializeGoogleMapFragment() {
		_tvError = (TextView) findViewById(R.id.tv_error);
		_tvError.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadEquipments();
			}

		});
		// The error banner and reload button start hidden; tapping the banner retries the load.
		hideErrorBanner();

		_btnReload = (Button) findViewById(R.id.btn_reload);
		_btnReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideReloadButton();
				loadEquipments();
			}

		});
		hideReloadButton();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		_mapFragment = new SupportMapFragment();
		ft.replace(R.id.map, _mapFragment);
		ft.commit();
		// Runs the commit immediately so the fragment is already added when the map initialization
		// task receives it.
		fm.executePendingTransactions();

		initializeGoogleMap();
	}

	@Override
	public void onGoogleMapMapInitialized(GoogleMap map) {

		// Initialize My location
		map.setMyLocationEnabled(true);
		map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {

			@Override
			public boolean onMyLocationButtonClick() {
				LogUtil.d(TAG, "onMyLocationButtonClick listener executed");

				// Returning true below suppresses the default my-location camera move; following
				// resumes and the resulting camera change is flagged as programmatic so it loads
				// equipment.
				_centerOnUserLocation = true;
				_centering = true;
				hideReloadButton();
				centerOnUserLocationIfNeeded();

				return true;
			}

		});
		map.getUiSettings().setZoomControlsEnabled(false);

		// Center the map on last known location
		LatLng latLng;
		if (_lastReceivedLocation != null) {
			latLng = new LatLng(_lastReceivedLocation.getLatitude(), _lastReceivedLocation.getLongitude());
		} else {
			latLng = Constants.MAP_DEFAULT_CENTER;
		}
		// Zoom 15 is above the 11.5 threshold, so the loadEquipments call at the end of this
		// method is allowed.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));

		// Set on marker click listener
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {

				// Returning true consumes the tap, so the map's default marker handling does not
				// run.
				showDetail(_markers.get(marker), marker);
				return true;
			}

		});

		// Set on camera change listener
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

				// Detect and update zoom level
				updateZoomInfo(cameraPosition);

				// Hide the equipment detail when the user moves the map
				hideDetailPane();

				// Discard first camera movement since is the initial one
				if (_cameraFirstInitialized) {
					// A user pan stops following the user and offers reload only when zoomed in
					// enough; for example zoom 12 shows the button and zoom 10 hides it.
					if (!_centering) {
						_centerOnUserLocation = false;
						hideErrorBanner();

						if (!isZoomThresholdExceeded()) {
							showReloadButton();
						} else {
							hideReloadButton();
						}

					} else {
						// This change came from centerOnUserLocationIfNeeded or the location
						// button, so clear the flag and fetch for the new center.
						_centering = false;
						loadEquipments();

					}

				} else {
					_cameraFirstInitialized = true;
				}

			}

		});

		// Map loaded
		_map = map;

		// Load equipments
		loadEquipments();
	}

	private void updateZoomInfo(CameraPosition cameraPosition) {
		LogUtil.d(TAG, "Updating zoom info " + cameraPosition.zoom + " Threshold " + 11.5F);
		// For example zoom 11.0 sets the flag and zoom 12.0 clears it.
		_zoomThresholdExceeded = cameraPosition.zoom < 11.5F ? true : false;
	}

	private boolean isZoomThresholdExceeded() {
		return _zoomThresholdExceeded;
	}

	private void hideErrorBanner() {
		_tvError.setVisibility(View.GONE);
	}

	private void showErrorBanner() {
		_tvError.setVisibility(View.VISIBLE);
	}

	private boolean isMapInitialized() {
		return _map != null;
	}

	private void initializeDetailPanel() {
		View draggable = findViewById(R.id.ll_draggable);

		// Below ICE_CREAM_SANDWICH a plain view replaces the sliding panel; every pane helper
		// branches on the same check.
		if (isSlidingDetailAvailable()) {
			_detail = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
			_detail.setShadowDrawable(getResources().getDrawable(R.drawable.map_ombra));
			_detail.setCoveredFadeColor(getResources().getColor(android.R.color.transparent));

			// A height of 0 hides the panel completely while it is collapsed.
			_detail.setPanelHeight(0);
			_detail.setDragView(draggable);
			_detail.setPanelSlideListener(new DetailPanelSlideListener());
		} else {
			_staticDetail = findViewById(R.id.static_detail);
			hideDetailPane();

			draggable.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hideDetailPane();
				}

			});
		}

		// Built from the decor view so it finds the detail views in either layout variant.
		_detailHolder = new EquipmentMapUtils.EquipmentDetailHolder(getWindow().getDecorView());
	}

	private boolean isSlidingDetailAvailable() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	// -----------------------------------------------------------
	// OnGAResponseListener
	// -----------------------------------------------------------

	@Override
	public void onGAResponse(List<Equipment> equipments) {

		// A null list marks a failed request; the banner lets the user retry.
		if (equipments != null) {
			LogUtil.d(TAG, "Received " + equipments.size() + " equipments");
			reloadMarkers(equipments);
			// Stores the list and the current location in the shared singleton;
			// EquipmentMapDetailActivity reads that location back.
			saveState(equipments);
			hideReloadButton();
		} else {
			showErrorBanner();
		}
	}

	private void saveState(final List<Equipment> equipments) {
		LoadedEquipments.getInstance().setEquipments(equipments);
		LoadedEquipments.getInstance().setLastKnownLocation(_lastReceivedLocation);
	}

	private void reloadMarkers(List<Equipment> equipments) {
		// _selectedMarker may still point to a marker removed here; setSelectedMarker then finds
		// no equipment for it and skips resetting its icon.
		_map.clear();
		_markers.clear();

		// Set new markers
		for (Equipment equipment : equipments) {
			Marker marker = _map.addMarker(EquipmentMapUtils.from(equipment));
			_markers.put(marker, equipment);
		}
	}

	private void showDetail(Equipment equipment, Marker marker) {
		_detailHolder.decorate(this, equipment, _lastReceivedLocation);
		setSelectedMarker(equipment, marker);

		// Show detail pane
		showDetailPane();
	}

	private void setSelectedMarker(Equipment equipment, Marker marker) {
		// Reset previous marker if needed
		if (_selectedMarker != null) {
			Equipment selectedEquipment = _markers.get(_selectedMarker);
			if (selectedEquipment != null) {
				_selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(selectedEquipment.getPoiResourceId()));
			}
		}

		// The tapped marker gets its selected icon after the previous selection is restored to its
		// normal icon.
		marker.setIcon(BitmapDescriptorFactory.fromResource(equipment.getPoiSelectedResourceId()));
		_selectedMarker = marker;
	}

	// -----------------------------------------------------------
	// LocationAwareActivity
	// -----------------------------------------------------------

	@Override
	public void onLocationReceived(Location location) {
		_lastReceivedLocation = location;
		LogUtil.d(TAG, "onLocationReceived: " + _lastReceivedLocation.toString());

		// Equipment requests are issued based on the distance
		if (isDistanceTresholdExceeded(_lastReceivedLocation)) {
			LogUtil.d(TAG, "Request treshold exceeded");

			// Only fixes more than 1000 m from the last request point move that point and
			// recenter, so small position changes leave the camera alone.
			_lastRequestLocation = _lastReceivedLocation;

			// When the map is properly initialized, center on current position
			if (isMapInitialized()) {
				centerOnUserLocationIfNeeded();
			}
		}
	}

	private void centerOnUserLocationIfNeeded() {
		// Does nothing once the user has panned away, until the location button sets the flag
		// again.
		if (_centerOnUserLocation) {
			_centering = true;
			EquipmentMapUtils.animateToLocationAndSetDefaultZoom(_map, _lastReceivedLocation);
		}
	}

	private boolean isDistanceTresholdExceeded(Location location) {
		// For example a fix 1500 m from the last request point returns true, and one 800 m away
		// returns false.
		return _lastRequestLocation == null
				|| _lastRequestLocation.distanceTo(location) > 1000.0F;
	}

	// -----------------------------------------------------------
	// Map
	// -----------------------------------------------------------

	private void loadEquipments() {
		hideErrorBanner();

		// Equipments can only be loaded when the map is initialized and not excluded by criteria
		if (isMapInitialized() && !isZoomThresholdExceeded()) {

			GARequest request;

			// While following the user the request carries only the center; otherwise a radius
			// derived from the visible region is added.
			if (_centerOnUserLocation) {
				request = new GARequest(_map.getCameraPosition().target);
			} else {
				int radius = getRadius();
				request = new GARequest(_map.getCameraPosition().target, radius);
			}
			// The result arrives in onGAResponse.
			new GARequestAsyncTask(this, this).execute(request);
		}
	}

	/**
	 * Measures from the northeast corner to the point at the southwest latitude on the same
	 * longitude, which is the visible north-south span, and returns it in whole kilometres; for
	 * example a span of about 0.09 degrees of latitude is about 10,000 m and gives 10, and any
	 * span under 1 km gives 0.
	 */
	private int getRadius() {
		LatLngBounds latLngBounds = _map.getProjection().getVisibleRegion().latLngBounds;

		Location ne = new Location("");
		ne.setLatitude(latLngBounds.northeast.latitude);
		ne.setLongitude(latLngBounds.northeast.longitude);

		Location se = new Location("");
		se.setLatitude(latLngBounds.southwest.latitude);
		se.setLongitude(latLngBounds.northeast.longitude);

		LogUtil.d(TAG, "Distance: " + ne.distanceTo(se));

		float kms = ne.distanceTo(se) / 1000;

		LogUtil.d(TAG, "Get radius: " + kms);

		// The cast truncates, so 9.8 km becomes 9.
		return (int) kms;
	}

	// -----------------------------------------------------------
	// Helper methods
	// -----------------------------------------------------------

	private void initializeGoogleMap() {
		new InitializeGoogleMapAsyncTask(_mapFragment, this).execute();
	}

	private void hideReloadButton() {
		_btnReload.setVisibility(View.GONE);
	}

	private void showReloadButton() {
		_btnReload.setVisibility(View.VISIBLE);
	}

	private void showDetailPane() {
		if (isSlidingDetailAvailable()) {
			_detail.expandPane();
		} else {
			_staticDetail.setVisibility(View.VISIBLE);
		}
	}

	private void hideDetailPane() {
		if (isSlidingDetailAvailable()) {
			// onCameraChange calls this on every camera move, so the panel is collapsed only when
			// it is actually expanded.
			if (_detail.isExpanded()) {
				_detail.collapsePane();
			}
		} else {
			_staticDetail.setVisibility(View.GONE);
		}
	}

	private boolean isDetailPaneExpanded() {
		return isSlidingDetailAvailable() ? _detail.isExpanded() : _staticDetail.getVisibility() == View.VISIBLE;
	}

	// -----------------------------------------------------------
	// Static factory
	// -----------------------------------------------------------

	public static void start(Context ctx, Location location) {
		Intent i = new Intent(ctx, EquipmentMapActivity.class);

		Bundle args = new Bundle();
		// Without a location no extra is written, and the map opens on
		// Constants.MAP_DEFAULT_CENTER until a fix arrives.
		if (location != null) {
			double[] locationArr = new double[] { location.getLatitude(), location.getLongitude() };
			args.putDoubleArray(EXTRA_LOCATION, locationArr);
		}
		i.putExtras(args);

		ctx.startActivity(i);
	}

}
