/*
 * Shows one equipment item, passed in through the launching intent, as a single clustered marker
 * on a map with a detail card, and for some centre types fetches live emergency waiting data to
 * fill that card. Each lifecycle callback is forwarded to the embedded map view, which is created
 * in onCreate and hands over its map asynchronously in onMapReady, where the marker, card and
 * click listeners are set up. Tapping the map hides the card and tapping a marker shows it again,
 * with isShowing tracking which is current. paintEquipmentCard asks the injected presenter for
 * data, and the presenter answers through the InfoUrgenciesMVP.View callbacks, which switch the
 * card among loading, data, empty-with-retry and no-card states.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.activity.LocationAwareActivity
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.DEAView
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.presentation.EquipmentUtils
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames
import cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity.ClusterMarker
import cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity.CustomClusterRenderer
import cat.gencat.mobi.sem.millores2018.presentation.general.ErrorUtils
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.millores2018.presentation.information.InformationActivity
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesModule
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesPresenter
import cat.gencat.mobi.sem.millores2018.presentation.schedule.ScheduleActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager

import kotlinx.android.synthetic.main.activity_detail_map_new_equipment.*

import java.io.Serializable

class EquipmentDetailMapActivity : LocationAwareActivity(), OnMapReadyCallback, InfoUrgenciesMVP.View {

    //-- Google Maps related
    private var needsBigCard: Boolean = false

    private var latLngCentered: LatLng = LatLng(41.545731, 1.893506)
    /**
     * Built once, when the instance is constructed, from latLngCentered's values at that moment; a
     * later reassignment of latLngCentered does not reach it.
     */
    private val CENTRE_CATALUNYA: Location = Location("").apply {
        longitude = latLngCentered.longitude
        latitude = latLngCentered.latitude
    }

    /**
     * Filled by the injection in initializeDependencies, which must run before paintEquipmentCard
     * calls the presenter.
     */
    lateinit var urgenciesPresenter: InfoUrgenciesPresenter
    /**
     * Assigned only in onMapReady, so setUpClusterer and anything else reading it must run after
     * the map is ready.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * True while the detail card is visible; the marker and map click listeners read it to decide
     * whether to act.
     */
    private var isShowing: Boolean = false

    /**
     * Set only when the intent carries EXTRA_EQUIPMENT; onMapReady reads it unconditionally, so
     * the activity must be launched with the intent from newInstance.
     */
    private lateinit var baseEquipment: BaseEquipment

    //-- Cluster Handling related
    private lateinit var mClusterManager: ClusterManager<ClusterMarker>
    private lateinit var mClusterRender: CustomClusterRenderer
    /**
     * The item last passed to paintEquipmentCard; onReceiveInfoUrgenciesHospital reads it to
     * rewire the footer.
     */
    private var mBaseEquipment: BaseEquipment? = null

    companion object {
        private const val EXTRA_EQUIPMENT: String = "EXTRA_DATA"

        /**
         * The item is cast to Serializable so it can travel as an extra; an item whose runtime
         * class is not Serializable fails here with ClassCastException.
         */
        fun newInstance(context: Context, baseItem: BaseEquipment): Intent =
                Intent(context, EquipmentDetailMapActivity::class.java)
                        .putExtra(EXTRA_EQUIPMENT, baseItem as Serializable)
    }

    /**
     * Order matters: injection fills the presenter, setContentView must come before any synthetic
     * view lookup, and initializeArguments must set baseEquipment before the map callback can
     * arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeDependencies()
        setActionBarHomeEnabled()
        setTittleActionBar(R.string.equipment_search)
        setContentView(R.layout.activity_detail_map_new_equipment)
        initializeArguments()
        initializeMap(savedInstanceState)
    }

    override fun getScreenName(): ScreenNames = ScreenNames.EQUIPMENTS_DETAIL_MAP

    /**
     * Passes the bundle to the map view so its own state comes back through initializeMap on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapViewEquipmentDetail.onSaveInstanceState(outState)
    }

    /**
     * The map view's state is added only when the bundle already holds something.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (!outState.isEmpty) {
            mapViewEquipmentDetail.onSaveInstanceState(outState)
        }

    }

    /**
     * super.onStart runs only when the map view is found in the layout; otherwise the start fails
     * with IllegalStateException.
     */
    override fun onStart() {
        mapViewEquipmentDetail?.let {
            super.onStart()
            it.onStart()
        } ?: throw IllegalStateException("MapView not initialized when starting the view")
    }

    override fun onResume() {
        super.onResume()
        mapViewEquipmentDetail.onResume()
    }

    /**
     * The map view is paused and stopped before the activity, the reverse of the order used when
     * starting and resuming.
     */
    override fun onPause() {
        mapViewEquipmentDetail.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapViewEquipmentDetail.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        mapViewEquipmentDetail.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        mapViewEquipmentDetail.onDestroy()
        super.onDestroy()
    }

    /**
     * Example: an extra whose tipusCentre is "XHUP" gives needsBigCard true, and "DEA" gives
     * false.
     */
    private fun initializeArguments() {
        if (intent.hasExtra(EXTRA_EQUIPMENT)) {
            baseEquipment = intent.getSerializableExtra(EXTRA_EQUIPMENT) as BaseEquipment
            needsBigCard = baseEquipment.tipusCentre == "CAC" || baseEquipment.tipusCentre == "XHUP"
        }
    }

    /**
     * getMapAsync later calls onMapReady on this activity once the map is usable.
     */
    private fun initializeMap(bundle: Bundle?) {
        mapViewEquipmentDetail.onCreate(bundle)
        mapViewEquipmentDetail.getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Clearing first leaves no markers from an earlier map instance before the single marker
        // is added again.
        googleMap.clear()
        // The cluster manager must exist before setUpClusterer, which builds the renderer around
        // it.
        mClusterManager = ClusterManager(this, googleMap)

        setUpClusterer()

        showEquipmentCard(baseEquipment)
        // Adds the item's marker with the false flag, the same flag used whenever the card is
        // shown.
        showBigSmall(false)
        MapUtils.animateCameraMapWithMarginBottom(false, googleMap, baseEquipment)

        // GoogleMap keeps a single marker click listener, so this replaces the cluster manager set
        // in setUpClusterer; returning true consumes the tap so the map's default marker behaviour
        // does not run.
        googleMap.setOnMarkerClickListener {
            if (!isShowing) {
                showEquipmentCard(baseEquipment)
                mClusterManager.clearItems()
                showBigSmall(false)
            }
            true
        }
        // A map tap while the card is visible hides it and redraws the one marker with the true
        // flag; a tap while it is hidden does nothing.
        googleMap.setOnMapClickListener {
            if (isShowing) {
                hideEquipmentCard()
                mClusterManager.clearItems()
                showBigSmall(true)
            }
        }
    }

    /**
     * Wraps the single item in a list for MapUtils and passes the flag straight through; callers
     * clear the cluster items first so markers do not pile up.
     */
    private fun showBigSmall(b : Boolean) {
        val equipmentList = ArrayList<BaseEquipment>()
        equipmentList.add(baseEquipment)
        MapUtils.addMarkersCluster(b, equipmentList, mClusterManager)
    }

    private fun setUpClusterer() {
        // The renderer draws items for the same map and manager and is then registered with the
        // manager.
        mClusterRender = CustomClusterRenderer(this, googleMap, mClusterManager).apply {
            setMinClusterSize(1)
        }

        mClusterManager.setRenderer(mClusterRender)
        googleMap.setOnMarkerClickListener(mClusterManager)
    }

    private fun initializeDependencies() {
        // The application context must be a BaseApplication; its component is extended with
        // InfoUrgenciesModule for this view and injects urgenciesPresenter.
        val applicationComponent = this.applicationContext as BaseApplication
        applicationComponent.applicationComponent.plus(InfoUrgenciesModule(this)).inject(this)
    }

    private fun hideEquipmentCard() {
        if (equipmentCardDetail != null) equipmentCardDetail.visibility = View.GONE
        isShowing = false

    }

    /**
     * The card is filled before isShowing is set, so listeners reading the flag see true only
     * after painting.
     */
    private fun showEquipmentCard(equipment: BaseEquipment) {
        if (equipmentCardDetail != null) equipmentCardDetail.visibility = View.VISIBLE
        paintEquipmentCard(equipment)
        isShowing = true

    }

    /**
     * Starts in the loading state, then picks the content by type: an EquipmentView with
     * tipusCentre "XHUP" requests hospital data and shows the hospital button, one with "CAC"
     * requests primary data without that button, any other centre type and any DEAView get the
     * no-card state. Example: an "XHUP" item with a null codiUnitatProveidora makes no request, so
     * the card stays in the loading state with the button visible.
     */
    private fun paintEquipmentCard(mBaseEquipment: BaseEquipment) {
        this.mBaseEquipment = mBaseEquipment
        showLoadingState()

        val isHospitalButtonVisible = when (mBaseEquipment) {
            is EquipmentView -> {
                when {
                    mBaseEquipment.tipusCentre == "XHUP" -> with(mBaseEquipment) {
                        if (codiUnitatProveidora != null) {
                            // Shadows the property with a local copy; the !! below holds because
                            // of the null check just above.
                            val codiUnitatProveidora = this.codiUnitatProveidora

                            urgenciesPresenter.getInfoUrgenciesHospital(codiUnitatProveidora!!)
                            true
                        } else true
                    }
                    mBaseEquipment.tipusCentre == "CAC" -> with(mBaseEquipment) {
                        if (codiUnitatProveidora != null) {
                            val codiUnitatProveidora = this.codiUnitatProveidora
                            urgenciesPresenter.getInfoUrgenciesPrimary(codiUnitatProveidora!!)
                        } else {
                            // A "CAC" item without a provider code has nothing to fetch, so the
                            // live section is hidden.
                            showNoCardState()
                        }
                        false
                    }
                    else -> {
                        showNoCardState()
                        false
                    }
                }.also {
                    eqCardHeaderTitle.text = mBaseEquipment.centre
                    eqCardLocation.text = MapUtils.formatAddress(mBaseEquipment.adreca, mBaseEquipment.codiPostal.toString(), mBaseEquipment.municipi)
                }
            }
            is DEAView -> {
                showNoCardState()
                // A DEAView gets a fixed title from resources and an address without a postal
                // code.
                eqCardHeaderTitle.text = getString(R.string.dea_name)
                eqCardLocation.text = MapUtils.formatAddress(mBaseEquipment.adreca, null, mBaseEquipment.municipi)
                false
            }
            else -> false
        }

        //      HORARI
        EquipmentUtils.displaySchedule(mBaseEquipment.schedule, cardSchedule, llSchedule, View.OnClickListener { v ->
            startActivity(ScheduleActivity.newInstance(v.context, mBaseEquipment.schedule))

        })
        eqCardHeaderDistance.text = mBaseEquipment.distanceFormatted
        // Wires the footer in its initial mode; onReceiveInfoUrgenciesHospital calls it again with
        // true once hospital data arrives.
        infoUrgenciesCardFooter.footerClicks(false, mBaseEquipment)
        eqCardHeaderIV.apply {
            MapUtils.loadIcon(this, mBaseEquipment.tipusCentre)
        }
        infoUrgenciesCardFooter.setHospitalButtonText(false)
        // The button visibility computed above decides whether the footer offers the hospital
        // button.
        infoUrgenciesCardFooter.paintData(mBaseEquipment, false, isHospitalButtonVisible)
    }

    /**
     * Shows the empty state with a retry button; each tap shows loading and, 800 ms later, repeats
     * the hospital request with baseEquipment's provider code, skipping it when that code is null.
     */
    override fun onReceiveInfoUrgenciesHospitalError(error: ErrorType) {
        showEmptyState()
        emptyStateButton.setOnClickListener {
            showLoadingState()
            Handler().postDelayed({
                // The cast holds because hospital requests are made only for EquipmentView items.
                val codiUnitatProveidora = (baseEquipment as EquipmentView).codiUnitatProveidora

                codiUnitatProveidora?.also {
                    urgenciesPresenter.getInfoUrgenciesHospital(it)
                }
            }, 800)
        }
        emptyStateMessage.text = ErrorUtils.getErrorStringByType(this, error)
    }

    /**
     * Same retry flow as the hospital error, but it repeats the primary request.
     */
    override fun onReceiveInfoUrgenciesCACError(error: ErrorType) {
        showEmptyState()
        emptyStateButton.setOnClickListener {
            showLoadingState()
            Handler().postDelayed({
                val codiUnitatProveidora = (baseEquipment as EquipmentView).codiUnitatProveidora

                codiUnitatProveidora?.also {
                    urgenciesPresenter.getInfoUrgenciesPrimary(it)
                }
            }, 800)
        }
        emptyStateMessage.text = ErrorUtils.getErrorStringByType(this, error)
    }

    /**
     * Only the first entry is shown, so the list must hold at least one element or indexing
     * throws.
     */
    override fun onReceiveInfoUrgenciesHospital(infoUrgenciesHospital: List<InfoUrgenciesHospitalView>) {

        showCardState()
        mBaseEquipment?.apply {
            infoUrgenciesCardFooter.footerClicks(true, this)
        }
        infoUrgenciesCardFooter.setHospitalButtonText(true)

        // Hospital results show the discipline field, which the primary callback hides.
        cardInfoUrgenciesDiscipline2?.apply {
            visibility = View.VISIBLE
        }

        infoUrgenciesHospital[0].especialitat?.let { MapUtils.getDisciplineString(it, cardInfoUrgenciesDiscipline2) }

        MapUtils.paintPatients(cardInfoUrgenciesPatientsNumber2, infoUrgenciesHospital[0].pacientsEnEspera, baseContext)

        MapUtils.paintDataReceiveTime(infoUrgenciesHospital[0], cardInfoUrgenciesRefreshTime2)

        MapUtils.paintWaitingTime(infoUrgenciesHospital[0], cardInfoUrgenciesHoursNumber2, cardInfoUrgenciesHoursUnit2, cardInfoUrgenciesMinutesNumber2, cardInfoUrgenciesMinutesUnit2, cardInfoUrgenciesWarning2);
    }

    /**
     * Unlike the hospital callback, this leaves the footer click wiring as paintEquipmentCard set
     * it.
     */
    override fun onReceiveInfoUrgenciesPrimary(infoUrgenciesPrimaryView: InfoUrgenciesPrimaryView) {

        showCardState()
        infoUrgenciesCardFooter.setHospitalButtonText(false)
        cardInfoUrgenciesDiscipline2?.apply {
            visibility = View.GONE
        }

        MapUtils.paintPatients(cardInfoUrgenciesPatientsNumber2, infoUrgenciesPrimaryView.pacientsTriats, baseContext)

        MapUtils.paintDataReceiveTime(infoUrgenciesPrimaryView, cardInfoUrgenciesRefreshTime2)

        MapUtils.paintWaitingTime(infoUrgenciesPrimaryView, cardInfoUrgenciesHoursNumber2, cardInfoUrgenciesHoursUnit2, cardInfoUrgenciesMinutesNumber2, cardInfoUrgenciesMinutesUnit2, cardInfoUrgenciesWarning2)
    }

    /**
     * Both progress helpers tolerate a missing view through the null-safe call.
     */
    private fun hideLoadingProgressBar() {
        relativeProgressBarLoading?.apply {
            visibility = View.GONE
        }
    }

    private fun showProgressBar() {
        relativeProgressBarLoading?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides the live data section and shows the error message, leaving the info button row
     * visible; the data card's visibility is not touched.
     */
    private fun showEmptyState() {
        cardInfoUrgenciesInfoButtonLayout?.apply { visibility = View.VISIBLE }
        cardInfoUrgenciesEmptyState?.apply { visibility = View.VISIBLE }
        eqCardUrgencies?.apply { visibility = View.GONE }

    }

    /**
     * Keeps the live section open but hides the data card until a result arrives.
     */
    private fun showLoadingState() {

        cardInfoUrgenciesInfoButtonLayout?.apply { visibility = View.VISIBLE }
        cardInfoUrgenciesEmptyState?.apply { visibility = View.GONE }
        eqCardUrgencies?.apply { visibility = View.VISIBLE }

        cardInfoUrgenciesCV2?.apply { visibility = View.GONE }
    }

    /**
     * The only state with the data card visible; the info button here opens InformationActivity.
     */
    private fun showCardState() {
        cardInfoUrgenciesInfoButtonLayout?.apply { visibility = View.VISIBLE }
        cardInfoUrgenciesEmptyState?.apply { visibility = View.GONE }
        eqCardUrgencies?.apply { visibility = View.VISIBLE }

        cardInfoUrgenciesCV2?.apply { visibility = View.VISIBLE }

        cardInfoUrgenciesInfoButton.setOnClickListener {
            startActivity(InformationActivity.newInstance(this))
        }


    }

    /**
     * Hides every part of the live section, for items that have no waiting data to show.
     */
    private fun showNoCardState() {
        cardInfoUrgenciesInfoButtonLayout?.apply { visibility = View.GONE }
        cardInfoUrgenciesEmptyState?.apply { visibility = View.GONE }
        eqCardUrgencies?.apply { visibility = View.GONE }

        cardInfoUrgenciesCV2?.apply { visibility = View.GONE }

    }

    /**
     * Left empty, as are the connection and format error callbacks below, so those errors change
     * nothing on screen.
     */
    override fun onResultError(errorType: ErrorType) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // The action bar home arrow, enabled in onCreate, closes this screen.
                android.R.id.home -> {
                    finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun noConnectionError(errorType: ErrorType) {

    }

    override fun onMalFormattedCall(errorType: ErrorType) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }

    /**
     * Location updates from the base activity are ignored here.
     */
    override fun onLocationReceived(location: Location?) {
    }


}
