/*
 * Shows equipments as clustered markers on a map, with a detail card for a tapped marker and a
 * horizontal list for a tapped cluster at high zoom, and asks a presenter for equipments around a
 * chosen location. The first request runs once, from onResume or the first location fix, around
 * the user's position or a fixed fallback centre; later requests come from the search-here button,
 * the error banner or a changed filter. The presenter answers through onReceiveEquipments or the
 * error callbacks, which fill LoadedBaseEquipments and the cluster manager. Tapping a marker
 * paints the card and may ask urgenciesPresenter for waiting-time data, whose callbacks switch the
 * card between loading, data, empty and no-data states. The cluster manager and renderer exist
 * only after onMapReady.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.activity.EquipmentFilterActivity
import cat.gencat.mobi.sem.controller.fragment.LocationAwareFragment
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.DEAView
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase
import cat.gencat.mobi.sem.millores2018.presentation.EquipmentUtils
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule
import cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity.ClusterMarker
import cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity.CustomClusterRenderer
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.equipmentrecyclerview.EquipmentsMapAdapter
import cat.gencat.mobi.sem.millores2018.presentation.equipmentsearch.ui.EquipmentSearchActivity
import cat.gencat.mobi.sem.millores2018.presentation.general.ErrorUtils
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralFragment
import cat.gencat.mobi.sem.millores2018.presentation.general.LoadedBaseEquipments
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.millores2018.presentation.information.InformationActivity
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP
import cat.gencat.mobi.sem.millores2018.presentation.schedule.ScheduleActivity
import cat.gencat.mobi.sem.model.Equipment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager

import kotlinx.android.synthetic.main.fragment_map.*

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the view for both presenters, the map-ready callback, the list adapter's click listener
 * and the location receiver, so presenters, map and adapter all call back into this one instance.
 */
class EquipmentFragment : GeneralFragment(), EquipmentsMVP.View, InfoUrgenciesMVP.View, OnMapReadyCallback, EquipmentsMapAdapter.EquipmentsMapClickListener, LocationAwareFragment {
    /**
     * Zoom at or above which tapping a cluster lists its items instead of zooming in; see the
     * cluster click listener.
     */
    private val ZOOM_LVL_SHOW_CLUSTER = 16.0
    /**
     * Filled by the injection in initializeDependencies; reading any of these lateinit properties
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: EquipmentsMVP.Presenter
    lateinit var getInfoUrgenciesHospitalUseCase: GetInfoUrgenciesHospitalUseCase
    lateinit var getInfoUrgenciesPrimaryUseCase: GetInfoUrgenciesPrimaryUseCase

    /**
     * Latest user position; it stays at 0,0 until a last known location or a fix replaces it, and
     * goToMyLocation only uses it once hasReceivedALocation is true.
     */
    private var userLocation: Location = Location("")

    init {
        userLocation.latitude = 0.0
        userLocation.longitude = 0.0
    }

    lateinit var urgenciesPresenter: InfoUrgenciesMVP.Presenter

    /**
     * Assigned only in onMapReady; isMapReady records that, and clearMapContent and
     * onLocationReceived check it before touching the map.
     */
    lateinit var mMap: GoogleMap

    private var mFragment: Fragment? = null
    /**
     * Horizontal layout shared by every adapter that setUpAdapter installs.
     */
    private var linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Set from the activity's last known location in initResources or from any fix received while
     * permission is held; onResume and goToMyLocation use it to decide whether the user's position
     * can be used yet.
     */
    private var hasReceivedALocation = false
    /**
     * Centre of the last equipment request; the camera-idle listener measures the map centre
     * against it, and received results are centred relative to it.
     */
    private var previousRequestedLocation: Location = Location("")

    init {
        previousRequestedLocation.latitude = 0.0
        previousRequestedLocation.longitude = 0.0
    }

    private var isMapReady = false
    /**
     * Currently highlighted equipment; resetLastMarker restores its marker before a new selection
     * or when the card is dismissed.
     */
    private var mSelectedEquipment: BaseEquipment? = null
    /**
     * Equipment of the last painted card, passed to showEmptyState when an info-urgencies request
     * fails.
     */
    private var lastEquipmentClicked: BaseEquipment? = null
    private var adapter: EquipmentsMapAdapter? = null
    /**
     * Reused buffer for the tapped cluster's equipments; it is cleared on every cluster tap before
     * refilling.
     */
    private val listClusteredItems = ArrayList<BaseEquipment>()
    private var mSelectedMarker: Marker? = null
    private var mClusterManager: ClusterManager<ClusterMarker>? = null
    private var mClusterRender: CustomClusterRenderer? = null
    /**
     * Set when the filter screen opens; the next onResume consumes it to compare the filter
     * against filterSelectedPrevious.
     */
    private var comesFromFilterActivity: Boolean = false
    /**
     * False only for a search-here request, so its results do not move the camera; reset to true
     * after every received list.
     */
    private var centerOnReceive = true
    /**
     * Guards the one-time initial load; while it is still true, each location fix also becomes
     * previousRequestedLocation.
     */
    private var onResumeFirstTime = true
    private var filterSelectedPrevious: MutableMap<Equipment.EquipmentType, Boolean> = HashMap()
    /**
     * Request and camera centre used when location permission or GPS is unavailable.
     */
    private val centreCataloniaLocation = Location("")

    init {
        centreCataloniaLocation.latitude = 41.838044
        centreCataloniaLocation.longitude = 1.540096
    }

    /**
     * Equipment whose card is shown, used to re-bind the footer clicks when hospital data arrives.
     */
    private var mBaseItem: BaseEquipment? = null
    /**
     * True after a failed request; it keeps the search-here button visible in the camera-idle
     * listener even near the last requested location, and the next successful response clears it.
     */
    private var errorService = false

    /**
     * Asks the user to turn location on; the positive button opens the system location-source
     * settings screen and cancel only dismisses the dialog.
     */
    private fun alertViewRequestGPS(context: Context?) {
        AlertDialog
            .Builder(context, R.style.AlertDialog)
            .setTitle(context?.getString(R.string.error_alert_title))
            .setMessage(context?.getString(R.string.error_location))
            .setNegativeButton(context?.getText(R.string.cancel)) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(context?.getText(R.string.error_request_activate)) { _, _ ->
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
            }
            .create()
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_map
    }

    /**
     * Builds the EquipmentModule subcomponent with this fragment as both views, which fills the
     * lateinit presenters and use cases.
     */
    override fun initializeDependencies() {
        super.initializeDependencies()
        applicationComponent.plus(EquipmentModule(this, this)).inject(this)
    }

    /**
     * Seeds the location from the activity's last known fix, if any, so the first request and
     * camera move need not wait for a new fix.
     */
    override fun initResources() {
        mainTabsActivity.getLastKnownLocation()?.let {
            hasReceivedALocation = true
            userLocation = it
            previousRequestedLocation = it
        }
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mFragment = mapFragment.parentFragment!!
        // Loads the map asynchronously; the rest of the map wiring happens in onMapReady.
        mapFragment.getMapAsync(this)

        // Tapping the error banner retries the request with the current filter.
        tv_error.setOnClickListener { checkAndRequestEquipments() }

        hideErrorBanner()

        val snapHelper = PagerSnapHelper()
        // Makes the horizontal cluster list settle on one card at a time.
        snapHelper.attachToRecyclerView(equipmentMapRV)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        isMapReady = true
        mMap = googleMap
        mMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.map_style
            )
        )
        // Removes anything drawn on the map before the cluster manager is created.
        mMap.clear()
        setVisibility(mapFABs, View.VISIBLE)
        // Starts the camera on the user at zoom 15 when permission, GPS and a fix are all present,
        // otherwise on the fallback centre at zoom 7.5.
        goToMyLocation()
        // The built-in button is hidden because FABMyLocation does the centring; the location dot
        // needs the permission, since enabling it without one throws SecurityException.
        mMap.uiSettings.isMyLocationButtonEnabled = false
        if(hasLocationPermissionEnabled()){
            mMap.isMyLocationEnabled = true
        }
        // Creating the ClusterManager class
        mClusterManager = ClusterManager<ClusterMarker>(activity?.baseContext, mMap)
        // Must run after the cluster manager is created, because the renderer is built from it.
        setUpClusterer()
        mMap.setOnMapClickListener {
            resetLastSelectionAndHideCard()
        }

        // An empty listener makes the card consume taps so they do not fall through to the map and
        // dismiss it.
        equipmentCard.setOnClickListener {  }

        // Highlights the tapped marker and shows its equipment card
        mClusterManager?.setOnClusterItemClickListener { clusterItem ->
            val equipment = clusterItem.baseEquipment
            // Restores the previous marker's icon before highlighting the new one; returning true
            // consumes the tap, so the map's default marker behaviour does not run.
            if (mSelectedEquipment != null) {
                MapUtils.resetLastMarker(mSelectedMarker,mClusterRender!!, mSelectedEquipment!!)
            }

            mSelectedMarker = mClusterRender?.getMarker(clusterItem)
            mSelectedEquipment = equipment

            MapUtils.updateSelectedMarker(mSelectedMarker,mClusterRender!!, equipment)

            setVisibility(equipmentCard, View.GONE)
            showEquipmentCard(equipment)
            true
        }

        // Re-clusters for the new zoom, then shows search-here when the centre is more than 50,000
        // metres from the last request; for example, panning 60 km away shows it, and panning back
        // within 50 km hides it unless the last request failed.
        mMap.setOnCameraIdleListener {
            mClusterManager?.cluster()
            // Nothing is offered when every equipment type is deselected.
            if (presenter.hasAnySelection(getDefaultUser().settings!!.equipmentToBeShown)) {
                if (MapUtils.locationFromMap(mMap).distanceTo(previousRequestedLocation) > 50000) {   //Map moved more than 50 km from the last requested location
                    setVisibility(searchHereButton, View.VISIBLE)
                } else {
                        if(!errorService) {
                            setVisibility(searchHereButton, View.GONE)
                        }
                }
            }
        }

        // A cluster tap first clears any selection and empties the list buffer.
        mClusterManager?.setOnClusterClickListener { cluster ->
            resetLastSelectionAndHideCard()
            listClusteredItems.clear()
            // At zoom 16 or more the cluster's items fill the horizontal list; below that the
            // camera zooms in on the cluster instead.
            val zoom = mMap.cameraPosition.zoom.toDouble()
            if (zoom >= ZOOM_LVL_SHOW_CLUSTER) {
                setUpAdapter()
                for (item in cluster.items) {
                    listClusteredItems.add(item.baseEquipment)
                }
                adapter?.setList(listClusteredItems)
            } else {
                // From 13 to 15 the camera goes straight to 16, for example 14.2 + (16 − 14.2) =
                // 16; other zooms add 3, so 10 becomes 13 and 15.5 becomes 18.5.
                if (zoom in 13.0..15.0)
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, zoom.plus(ZOOM_LVL_SHOW_CLUSTER - zoom).toFloat()))
                else
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, zoom.plus(3).toFloat()))
            }
            true
        }

        // Only user gestures dismiss the selection; animations started by the app, such as the
        // cluster zoom above, keep it.
        mMap.setOnCameraMoveStartedListener { reason ->
            when (reason) {
                GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> resetLastSelectionAndHideCard()
                GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> { }
                GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {}
            }
        }
    }

    /**
     * Swaps the floating buttons for the list and installs a new adapter, holding the current
     * userLocation, on every cluster tap at high zoom.
     */
    private fun setUpAdapter() {
        setVisibility(mapFABs, View.GONE)
        setVisibility(mapRV, View.VISIBLE)
        equipmentMapRV?.layoutManager = linearLayoutManager
        equipmentMapRV.setHasFixedSize(false)
        adapter = EquipmentsMapAdapter(getInfoUrgenciesHospitalUseCase, getInfoUrgenciesPrimaryUseCase, context!!, this, userLocation)
        equipmentMapRV.adapter = adapter
    }

    /**
     *  Requests the selected equipment types around the previously requested location, or around the
     *  centre of Catalonia when the location permission or the GPS is not available.
     */
    private fun checkAndRequestEquipments() {
        hideErrorBanner()
        // When every type is deselected, nothing is requested and no progress bar is shown.
        if (presenter.hasAnySelection(getDefaultUser().settings!!.equipmentToBeShown)) {
            showProgressBar()
            if (hasLocationPermissionEnabled() && hasGpsEnabled()) {
                presenter.getEquipments(getDefaultUser().settings!!.equipmentToBeShown, previousRequestedLocation)
            } else {
                presenter.getEquipments(getDefaultUser().settings!!.equipmentToBeShown, centreCataloniaLocation)
                // Records the fallback as the last request, so the 50 km check and the centring
                // measure from it.
                previousRequestedLocation = centreCataloniaLocation
            }
        }
    }

    /**
     * Runs at most once per fragment instance, from whichever of onResume or the first location
     * fix reaches it first.
     */
    private fun loadEquipmentsFirstTime() {
        if (onResumeFirstTime) {
            onResumeFirstTime = false
            showLoadingState()
            checkAndRequestEquipments()
        }
    }

    /**
     * After this, marker taps on the map go to the cluster manager, which dispatches them to the
     * item and cluster listeners set in onMapReady.
     */
    private fun setUpClusterer() {
        // Set the renderer
        mClusterRender = CustomClusterRenderer(context!!, mMap, mClusterManager!!)
        mClusterRender?.minClusterSize = 1
        mClusterManager?.setRenderer(mClusterRender!!)
        mMap.setOnMarkerClickListener(mClusterManager)
    }

    private  fun goToMyLocation(){
        if (hasLocationPermissionEnabled() && hasGpsEnabled() && hasReceivedALocation) {
            val latLng = LatLng(userLocation.latitude, userLocation.longitude)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(centreCataloniaLocation.latitude, centreCataloniaLocation.longitude), 7.5f))
        }
    }

    /**
     * Only restores the marker icon; mSelectedEquipment keeps its value, so a later reset or tap
     * restores it again.
     */
    private fun resetLastSelectionAndHideCard() {
        hideEquipmentCard()
        hideRV()
        if (mSelectedEquipment != null) {
            MapUtils.resetLastMarker(mSelectedMarker, mClusterRender!!, mSelectedEquipment!!)
        }
    }


    /**
     * Adapter callback; hides the list and brings back the floating buttons.
     */
    override fun onTransparentClick() {
        hideRV()
    }

    /**
     * Ignored when the fragment is detached or before onMapReady has created the cluster manager.
     */
    override fun onReceiveEquipments(equipmentViews: List<BaseEquipment>) {
        if (isAdded && mClusterManager != null) {
            errorService = false
            hideLoadingProgressBar()
            if (equipmentViews.isNotEmpty()) {
                // A non-empty list replaces the map content, is stored in LoadedBaseEquipments
                // with distances from userLocation, and becomes clustered markers; an empty list
                // leaves the old markers and offers search-here.
                clearMapContent()
                LoadedBaseEquipments.lastKnownLocation = userLocation
                LoadedBaseEquipments.equipments = equipmentViews.toMutableList()
                MapUtils.calculateDistance(LoadedBaseEquipments.equipments, LoadedBaseEquipments.lastKnownLocation)
                MapUtils.addMarkersCluster(true,equipmentViews, mClusterManager!!)
                if (centerOnReceive) {
                    // Centring is relative to the requested location, not the user's position.
                    MapUtils.centerMapUsingNearestEquipment(equipmentViews, previousRequestedLocation, mMap)
                }
            } else if (equipmentViews.isEmpty()) {
                setVisibility(searchHereButton, View.VISIBLE)
            }
            // Restores recentring for the next request after a search-here result.
            centerOnReceive = true
        }
    }

    /**
     * Formats with two decimals, for example 41.838044 gives "41.84"; the decimal separator
     * follows the default locale.
     */
    private fun formatLocationToCompare(location: Double): String {
        val decimalFormat = java.text.DecimalFormat("#.00")
        return decimalFormat.format(location)
    }

    fun clearMapContent() {
        if (isMapReady)
            mMap.clear()
    }

    private fun hideErrorBanner() {
        setVisibility(tv_error, View.GONE)
    }

    /**
     * Existing markers stay; errorService keeps the search-here button available for a retry.
     */
    override fun onResultError(errorType: ErrorType) {
        hideLoadingProgressBar()
        setVisibility(searchHereButton, View.VISIBLE)
        errorService = true
    }

    override fun onMalFormattedCall(errorType: ErrorType) {
        hideLoadingProgressBar()
        setVisibility(searchHereButton, View.VISIBLE)
        errorService = true
    }

    /**
     * Filter changes are applied before location updates restart.
     */
    override fun onResume() {
        super.onResume()
        onResumeFromSelectorFilterActivity()
        requestLocationUpdates()
        // With permission and GPS but no fix yet, the first fix makes the first request.
        if (hasReceivedALocation || !hasLocationPermissionEnabled() || !hasGpsEnabled()) {
            loadEquipmentsFirstTime()
        }
    }

    /**
     * Compares with the copy taken when the filter opened: a changed, non-empty selection triggers
     * a new request; a change that leaves nothing selected empties the map and
     * LoadedBaseEquipments; an unchanged selection does nothing.
     */
    private fun onResumeFromSelectorFilterActivity() {
        if (comesFromFilterActivity) {
            comesFromFilterActivity = false
            if (presenter.hasAnySelection(getDefaultUser().settings!!.equipmentToBeShown)
                && !isFilterSelectionEqual()
            ) {
                checkAndRequestEquipments()
            } else if(!isFilterSelectionEqual()) {
                clearMapContent()
                resetLastSelectionAndHideCard()
                mClusterManager!!.clearItems()
                mMap.clear()
                LoadedBaseEquipments.equipments.clear()
            }
        }

        // The badge counts the selected types; for example, {A=true, B=false, C=true} shows "2".
        textViewFabButtonNumber.text =
            getDefaultUser().settings!!.equipmentToBeShown.filterValues { it }.size.toString()
    }

    /**
     * Copies entries into a separate map, so later edits to the settings map do not alter the
     * snapshot.
     */
    private fun createSelectionMapCopy() {
        for ((type, selected) in getDefaultUser().settings!!.equipmentToBeShown) {
            filterSelectedPrevious[type] = selected
        }
    }

    private fun isFilterSelectionEqual(): Boolean {
        // Map equality compares entries, so the same types with the same flags count as equal.
        return filterSelectedPrevious == getDefaultUser().settings!!.equipmentToBeShown
    }

    private fun hasLocationPermissionEnabled(): Boolean{
        return PermissionsUtils.check(activity, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Checks only the GPS provider; network location alone counts as disabled.
     */
    private fun hasGpsEnabled(): Boolean{
        val mLocationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onClickImplementation() {
        super.onClickImplementation()
        // The snapshot is taken as the filter opens, so onResume can tell whether it changed.
        FABFilter.setOnClickListener {
            EquipmentFilterActivity.start(activity)
            comesFromFilterActivity = true
            createSelectionMapCopy()
        }
        FABMyLocation.setOnClickListener {
            val hasToRequest =  PermissionsUtils.checkAndRequestPermission(activity, PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_LOCATION, null, PermissionsUtils.SINGLE_RATIONALE_REQUESTED)
            // Centring proceeds only when checkAndRequestPermission returns true.
            if (hasToRequest) {
                if (hasGpsEnabled()) {
                    // With loaded equipments the camera frames the nearest one relative to the
                    // user; otherwise it moves to the user at zoom 15.
                    if (LoadedBaseEquipments.equipments.isNotEmpty()){
                        MapUtils.centerMapUsingNearestEquipment(LoadedBaseEquipments.equipments, userLocation, mMap)
                    } else {
                        val latLng = LatLng(userLocation.latitude, userLocation.longitude)
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                    }
                } else {
                    alertViewRequestGPS(context)
                }
            }
        }

        // The current map centre becomes previousRequestedLocation, so the 50 km check restarts
        // from there.
        searchHereButton.setOnClickListener {
            //Requests the equipments around the current map centre
            centerOnReceive = false
            showProgressBar()
            setVisibility(searchHereButton, View.GONE)
            presenter.getEquipments(getDefaultUser().settings!!.equipmentToBeShown, MapUtils.locationFromMap(mMap))
            previousRequestedLocation = MapUtils.locationFromMap(mMap)
        }
        search_icon.setOnClickListener {
            // Search activity
            startActivity(Intent(context, EquipmentSearchActivity::class.java))
        }
    }

    override fun getAnalyticsScreenName(): Int {
        return 0
    }

    /**
     * Adapter callback with nothing to do here.
     */
    override fun onCardClick() {  }

    private fun hideEquipmentCard() {
        setVisibility(equipmentCard, View.GONE)
        setVisibility(cardInfoUrgenciesEmptyState, View.GONE)
        setVisibility(eqCardUrgencies, View.GONE)
    }

    private fun hideRV() {
        setVisibility(mapRV, View.GONE)
        setVisibility(mapFABs, View.VISIBLE)
    }

    private fun showEquipmentCard(equipment: BaseEquipment) {
        hideRV()
        paintEquipmentCard(equipment)
    }

    /**
     * For EquipmentView, tipusCentre "XHUP" requests hospital urgencies and sets load, which is
     * passed to the footer as ifAlwaysOpen; "CAC" requests primary-care urgencies; any other type,
     * "CAC" without a code, or a DEAView hides the urgencies section; "XHUP" without a code stays
     * in the loading state.
     */
    private fun paintEquipmentCard(equipment:BaseEquipment){
        lastEquipmentClicked = equipment
        setVisibility(equipmentCard, View.VISIBLE)
        showLoadingState()
        var load  =  false
        if (equipment is EquipmentView){
            if (equipment.tipusCentre == "XHUP") {
                load = true
                if ((equipment).codiUnitatProveidora != null) {
                    urgenciesPresenter.getInfoUrgenciesHospital((equipment).codiUnitatProveidora!!)
                }
            } else if (equipment.tipusCentre == "CAC"){
                if ((equipment).codiUnitatProveidora != null)
                    urgenciesPresenter.getInfoUrgenciesPrimary((equipment).codiUnitatProveidora!!)
                else
                    showNoCardState()
            } else
                showNoCardState()

            eqCardHeaderTitle.text = equipment.centre
            eqCardLocation.text = MapUtils.formatAddress(equipment.adreca, equipment.codiPostal.toString(), equipment.municipi)
        } else if (equipment is DEAView){
            showNoCardState()
            eqCardHeaderTitle.text = getString(R.string.dea_name)
            eqCardLocation.text = MapUtils.formatAddress(equipment.adreca, null, equipment.municipi)
        }
        // Distance text is whatever distanceFormatted holds, which calculateDistance fills for
        // loaded equipments.
        eqCardHeaderDistance.text = equipment.distanceFormatted

        //Schedule
        val schedule = equipment.schedule
        // Tapping the schedule opens ScheduleActivity with the full schedule.
        EquipmentUtils.displaySchedule(schedule, cardSchedule, llSchedule) {
            ContextCompat.startActivity(it.context, ScheduleActivity.newInstance(it.context, equipment.schedule), null)
        }
        mBaseItem = equipment
        // Footer clicks start in the non-hospital mode and switch to true when hospital data
        // arrives.
        infoUrgenciesCardFooter.footerClicks(false, equipment)

        MapUtils.loadIcon(eqCardHeaderIV, equipment.tipusCentre)
        infoUrgenciesCardFooter.paintData(equipment, isHighlight = false, ifAlwaysOpen = load)
    }

    /**
     * The retry button shows loading and re-requests after 800 ms, using the code of
     * mSelectedEquipment, which must be an EquipmentView for the cast to succeed.
     */
    override fun onReceiveInfoUrgenciesHospitalError(error: ErrorType) {
        emptyStateButton.setOnClickListener {
            showLoadingState()
            Handler().postDelayed({
                (mSelectedEquipment as EquipmentView).codiUnitatProveidora?.let {
                    urgenciesPresenter.getInfoUrgenciesHospital(it)
                }
            }, 800)
        }
        showEmptyState(lastEquipmentClicked)
        infoUrgenciesCardFooter.setHospitalButtonText(false)
        emptyStateMessage.text = context?.let { ErrorUtils.getErrorStringByType(it, error) }
    }

    override fun onReceiveInfoUrgenciesCACError(error: ErrorType) {
        emptyStateButton.setOnClickListener {
            showLoadingState()
            Handler().postDelayed({
                (mSelectedEquipment as EquipmentView).codiUnitatProveidora?.let {
                    urgenciesPresenter.getInfoUrgenciesPrimary(it)
                }
            }, 800)
        }
        showEmptyState(lastEquipmentClicked)
        infoUrgenciesCardFooter.setHospitalButtonText(false)
        emptyStateMessage.text = context?.let { ErrorUtils.getErrorStringByType(it, error) }
    }

    /**
     * Paints only the first entry, so the list must hold at least one element.
     */
    override fun onReceiveInfoUrgenciesHospital(infoUrgenciesHospital:List<InfoUrgenciesHospitalView>) {
        showCardState()
        MapUtils.paintWaitingTime(infoUrgenciesHospital[0], cardInfoUrgenciesHoursNumber2, cardInfoUrgenciesHoursUnit2,
            cardInfoUrgenciesMinutesNumber2, cardInfoUrgenciesMinutesUnit2, cardInfoUrgenciesWarning2)
        mBaseItem?.let {
            infoUrgenciesCardFooter.footerClicks(true, it)
        }
        setVisibility(cardInfoUrgenciesDiscipline2, View.VISIBLE)
        // Switches the footer to hospital mode once data is shown, using mBaseItem as the card's
        // equipment.
        infoUrgenciesCardFooter.setHospitalButtonText(true)

        infoUrgenciesHospital[0].especialitat?.let {
            MapUtils.getDisciplineString(it, cardInfoUrgenciesDiscipline2)
        }
        MapUtils.paintPatients(cardInfoUrgenciesPatientsNumber2, infoUrgenciesHospital[0].pacientsEnEspera, context!!)
        MapUtils.paintDataReceiveTime(infoUrgenciesHospital[0], cardInfoUrgenciesRefreshTime2)

    }

    /**
     * Primary-care data has no discipline, so that row is hidden, and the patient count comes from
     * pacientsTriats.
     */
    override fun onReceiveInfoUrgenciesPrimary(infoUrgenciesPrimaryView: InfoUrgenciesPrimaryView) {
        showCardState()
        MapUtils.paintWaitingTime(infoUrgenciesPrimaryView, cardInfoUrgenciesHoursNumber2, cardInfoUrgenciesHoursUnit2,
            cardInfoUrgenciesMinutesNumber2, cardInfoUrgenciesMinutesUnit2, cardInfoUrgenciesWarning2)
        infoUrgenciesCardFooter.setHospitalButtonText(false)
        setVisibility(cardInfoUrgenciesDiscipline2, View.GONE)

        MapUtils.paintPatients(cardInfoUrgenciesPatientsNumber2, infoUrgenciesPrimaryView.pacientsTriats, context!!)
        MapUtils.paintDataReceiveTime(infoUrgenciesPrimaryView, cardInfoUrgenciesRefreshTime2)
    }

    @SuppressLint("MissingPermission")
    override fun onLocationReceived(location: Location?) {
        // Without fine-location permission, fixes are ignored entirely. A null fix still counts as
        // received and can start the first load around whatever previousRequestedLocation holds.
        if (hasLocationPermissionEnabled()) {
            hasReceivedALocation = true
            if (isMapReady) {
                mMap.isMyLocationEnabled = true
            }
            if (location != null) {
                userLocation = location
                // Before the first load, each fix also becomes the request centre.
                if (onResumeFirstTime) previousRequestedLocation = location
            }
            loadEquipmentsFirstTime()
        }
    }

    private fun hideLoadingProgressBar() {
        setVisibility(relativeProgressBarLoading, View.GONE)
    }

    private fun showProgressBar() {
        setVisibility(relativeProgressBarLoading, View.VISIBLE)
    }

    /**
     * Shows the error as a toast when a message exists for the type, and leaves search-here
     * visible for a retry.
     */
    override fun noConnectionError(errorType: ErrorType) {
        context?.let { ctx ->
            ErrorUtils.getErrorStringByType(ctx, errorType)?.let {
                showToast(it)
            }
        }
        setVisibility(searchHereButton, View.VISIBLE)
        hideLoadingProgressBar()
        errorService = true
    }

    override fun onOpenActivityFromRVClick() {
        startActivity(context?.let { InformationActivity.newInstance(it) })
    }

    /**
     * Error state: shows the message area and hides the info button, keeping the footer in
     * non-hospital mode.
     */
    private fun showEmptyState(equipment: BaseEquipment?) {
        setVisibility(cardInfoUrgenciesInfoButtonLayout, View.GONE)
        setVisibility(cardInfoUrgenciesEmptyState, View.VISIBLE)
        setVisibility(eqCardUrgencies, View.VISIBLE)
        infoUrgenciesCardFooter.setHospitalButtonText(false)
        equipment?.let {
            infoUrgenciesCardFooter.footerClicks(false, it)
        }
    }

    /**
     * Loading state: shows the urgencies section and info button while hiding the data card until
     * a response arrives.
     */
    private fun showLoadingState() {
        setVisibility(cardInfoUrgenciesInfoButtonLayout, View.VISIBLE)
        cardInfoUrgenciesInfoButtonLayout.setOnClickListener { startActivity(context?.let {
            InformationActivity.newInstance(it)
        }) }
        setVisibility(cardInfoUrgenciesEmptyState, View.GONE)
        setVisibility(eqCardUrgencies, View.VISIBLE)
        setVisibility(cardInfoUrgenciesCV2, View.GONE)
    }

    /**
     * Data state; the warning is hidden here and paintWaitingTime, which runs right after,
     * receives that view.
     */
    private fun showCardState() {
        setVisibility(cardInfoUrgenciesInfoButtonLayout, View.VISIBLE)
        setVisibility(cardInfoUrgenciesEmptyState, View.GONE)
        setVisibility(eqCardUrgencies, View.VISIBLE)
        setVisibility(cardInfoUrgenciesCV2, View.VISIBLE)
        setVisibility(cardInfoUrgenciesWarning2, View.GONE)
    }

    /**
     * Hides the whole urgencies section for equipments without waiting-time data.
     */
    private fun showNoCardState() {
        setVisibility(cardInfoUrgenciesInfoButtonLayout, View.GONE)
        setVisibility(cardInfoUrgenciesEmptyState, View.GONE)
        setVisibility(eqCardUrgencies, View.GONE)
        setVisibility(cardInfoUrgenciesCV2, View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the equipments map screen to the screen tracker once per fragment creation.
        screenTracker.setCurrentScreen(requireActivity(), ScreenNames.EQUIPMENTS_MAP)
    }
}
