/*
 * Shows the detail of an equipment item passed in the launch intent, and asks the injected
 * presenter for the hospital list keyed by the item's codiUnitatProveidora. The result fills a
 * recycler view; if the request fails, an empty-state card with a retry button appears instead.
 * initResources fixes the order of steps: location updates start, the item is read and painted,
 * and the adapter is attached before the request so that the list callback finds it initialised.
 * Each location callback redraws the distance to the item, and other presenter results and errors
 * appear as toasts.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.presentation.general.ErrorUtils
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralActivity
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.millores2018.presentation.information.InformationActivity
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_detail_urgencies.*

class InfoUrgenciesActivity : GeneralActivity(), InfoUrgenciesMVP.View {

    // Filled by initializeDependencies through the InfoUrgenciesModule subcomponent, then used by
    // initResources and by the retry button.
    @Inject
    lateinit var presenter: InfoUrgenciesPresenter

    private lateinit var adapter: InfoUrgenciesAdapter
    // Overwritten by each non-null location that arrives in onLocationReceived.
    private var userLocation = Location("")
    // Assigned in initResources from the intent extra and cast to EquipmentView wherever it is
    // read, so the launching item must be an EquipmentView.
    private lateinit var data: BaseItem

    override fun initializeDependencies() {
        super.initializeDependencies()
        // The subcomponent is built from the application component with a module that holds this
        // activity, and inject then fills the presenter field.
        applicationComponent.plus(InfoUrgenciesModule(this)).inject(this)
    }

    override fun initResources() {
        updateData()
        data = intent.getSerializableExtra(EXTRA_DATA) as BaseItem
        paintData(data as EquipmentView)
        prepareRecyclerView()
        (data as EquipmentView).codiUnitatProveidora?.let { presenter.getInfoUrgenciesHospital(it) }
        clicks()
    }

    /**
     * Method to paint the base data.
     * @param [view] View containing all the equipment data.
     */
    private fun paintData(view: EquipmentView) {
        detailUrgenciesHeaderTitle.text = view.centre
        // Kotlin string templates print a null field as the text "null", for example "Carrer X,
        // null, Y".
        detailUrgenciesHeaderLocation.text = "${view.adreca}, ${view.codiPostal}, ${view.municipi}"
        detailUrgenciesFooter.paintData(view, isHighlight = true, ifAlwaysOpen = false)
        detailUrgenciesFooter.footerClicks(isHighlight = false, baseItem = view)
    }

    /**
     * Method to compute the distance and update the view.
     * @param [view] View containing all the equipment data.
     */
    private fun paintDistance(view: EquipmentView) {
        // A LatLng is built only when both latitud and longitud are non-null. If either is null
        // the chain yields null and the TextView shows no text. Otherwise MapUtils.computeDistance
        // measures from getLastKnownLocation to that point.
        detailUrgenciesHeaderDistance.text = view.latitud?.toDouble()?.let { latitude ->
            view.longitud?.toDouble()?.let { longitude ->
                LatLng(latitude, longitude)
            }
        }
                ?.let { destination -> MapUtils.computeDistance(getLastKnownLocation(), destination) }
    }

    /**
     * Method to control all the clicks within the activity.
     */
    private fun clicks() {
        detailUrgenciesTitleInformation.setOnClickListener { startInfoActivity() }
        detailUrgenciesToolbarClose.setOnClickListener { onBackPressed() }
    }

    /**
     * Method to start receiving the user location.
     */
    private fun updateData() {
        // These base-activity calls run in this order to connect the location client and begin
        // updates, which then arrive through onLocationReceived.
        connectLocationClient()
        requestLocationUpdates()
        startLocationUpdates()
    }

    /**
     * Method to prepare the recycler view.
     */
    private fun prepareRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this@InfoUrgenciesActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        detailUrgenciesRV.layoutManager = linearLayoutManager
        adapter = InfoUrgenciesAdapter(this@InfoUrgenciesActivity)
        detailUrgenciesRV.adapter = adapter
    }

    /**
     * Method to start the information activity.
     */
    private fun startInfoActivity() {
        startActivity(InformationActivity.newInstance(this@InfoUrgenciesActivity))
    }

    override fun onLocationReceived(location: Location?) {
        // A null location keeps the previous value, yet the distance is still repainted.
        location?.let { userLocation = it }
        paintDistance(data as EquipmentView)
    }

    override fun onConnectionSuspended(cause: Int) {
        /*Not implemented*/
    }

    override fun onReceiveInfoUrgenciesHospital(infoUrgenciesHospital: List<InfoUrgenciesHospitalView>) {
        // Hides the loading and empty cards before the adapter contents are replaced.
        showRV()
        adapter.setList(infoUrgenciesHospital as MutableList<BaseItem>)
    }

    override fun onReceiveInfoUrgenciesPrimary(infoUrgenciesPrimaryView: InfoUrgenciesPrimaryView) {
        // A toast appears only when calculTemps is non-null.
        infoUrgenciesPrimaryView.calculTemps?.let { showToast(it) }
    }

    override fun onReceiveInfoUrgenciesCACError(error: ErrorType) {
        showToast(ErrorUtils.getErrorStringByType(this@InfoUrgenciesActivity, error))
    }

    override fun onReceiveInfoUrgenciesHospitalError(error: ErrorType) {
        showEmptyState()
        urgenciesEmptyStateText.text = ErrorUtils.getErrorStringByType(this@InfoUrgenciesActivity, error)
        // Each tap shows the loading card and, 2500 ms later on this thread's Handler, repeats the
        // same request. Its outcome comes back here or to onReceiveInfoUrgenciesHospital, and this
        // listener is set again. Several quick taps post several delayed requests.
        urgenciesEmptyStateButton.setOnClickListener {
            showLoadingState()
            val handler = Handler()
            handler.postDelayed({
                (data as EquipmentView).codiUnitatProveidora?.let { id -> presenter.getInfoUrgenciesHospital(id) }
            }, 2500)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_detail_urgencies

    // This and the next two error hooks all turn the ErrorType into text through ErrorUtils and
    // show it as a toast.
    override fun noConnectionError(errorType: ErrorType) {
        showToast(ErrorUtils.getErrorStringByType(this@InfoUrgenciesActivity, errorType))
    }

    override fun onResultError(errorType: ErrorType) {
        showToast(ErrorUtils.getErrorStringByType(this@InfoUrgenciesActivity, errorType))
    }

    override fun onMalFormattedCall(errorType: ErrorType) {
        showToast(ErrorUtils.getErrorStringByType(this@InfoUrgenciesActivity, errorType))
    }

    /**
     * Method to show the proper view: empty state view.
     */
    private fun showEmptyState() {
        cardInfoUrgenciesLoadingState.visibility = View.GONE
        cardInfoUrgenciesEmptyState.visibility = View.VISIBLE
        detailUrgenciesRV.visibility = View.GONE
    }

    /**
     * Method to show the proper view: recycler view.
     */
    private fun showRV() {
        cardInfoUrgenciesLoadingState.visibility = View.GONE
        cardInfoUrgenciesEmptyState.visibility = View.GONE
        detailUrgenciesRV.visibility = View.VISIBLE
    }

    /**
     * Method to show the proper view: loading state view.
     */
    private fun showLoadingState() {
        // Only the two cards change here; the recycler view keeps whatever visibility it had.
        cardInfoUrgenciesLoadingState.visibility = View.VISIBLE
        cardInfoUrgenciesEmptyState.visibility = View.GONE
    }

    companion object {
        /**
         * The key that newInstance writes and initResources reads back with getSerializableExtra.
         */
        private const val EXTRA_DATA = "EXTRA_DATA"

        fun newInstance(context: Context, baseItem: BaseItem): Intent {
            val intent = Intent(context, InfoUrgenciesActivity::class.java)
            // The item is stored as a Serializable extra, so BaseItem must be serializable for
            // this overload to apply.
            intent.putExtra(EXTRA_DATA, baseItem)
            return intent
        }
    }
}
