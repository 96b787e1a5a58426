/*
 * Renders one equipment card in the map's horizontal list and, for hospital (XHUP) and CAC centres
 * that have a provider unit code, fetches live emergency waiting-time data into an inner info
 * panel. decorate records the bound item, picks a fetch path, then paints the icon, title,
 * address, distance, schedule and footer. Each fetch first shows a loading state. It then ends in
 * a filled panel through the success callback, or in an empty state with a retry button through
 * the GeneralView error callbacks. Because holders are recycled, the success callbacks and error
 * painters compare boundItem with the equipment they started for and drop results for an item no
 * longer shown. Four state helpers switch the panel by toggling the same group of views.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.equipmentrecyclerview

import android.content.Context
import android.location.Location
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesRequestParams
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase
import cat.gencat.mobi.sem.millores2018.presentation.EquipmentUtils
import cat.gencat.mobi.sem.millores2018.presentation.component.SEMFooter
import cat.gencat.mobi.sem.millores2018.presentation.general.ErrorUtils
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralViewHolder
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.millores2018.presentation.schedule.ScheduleActivity

/**
 * Takes the two use cases that fetch waiting times and the listener that receives card,
 * transparent-area and info-button clicks; the view is expected to come from
 * card_rv_equipment_urgencies, which createViewHolder inflates, so the lookups below resolve.
 */
class EquipmentsUrgenciesMapHolder(var getInfoUrgenciesHospitalUseCase: GetInfoUrgenciesHospitalUseCase,
                                   var getInfoUrgenciesPrimaryUseCase: GetInfoUrgenciesPrimaryUseCase,
                                   var view: View,
                                   var userLocation: Location,
                                   val listener: EquipmentsMapAdapter.EquipmentsMapClickListener
) :
    GeneralViewHolder<BaseEquipment>(view) {
    //Components of the card holder
    val parentLayout = view.findViewById<RelativeLayout>(R.id.eqCardUrg)
    val footer = view.findViewById<SEMFooter>(R.id.infoUrgenciesCardRVUrgFooter)
    val image: ImageView = view.findViewById(R.id.eqCardRVUrgHeaderIV)
    val title: TextView = view.findViewById(R.id.eqCardRVUrgHeaderTitle)
    val distance: TextView = view.findViewById(R.id.eqCardRVUrgHeaderDistance)
    val adress: TextView = view.findViewById(R.id.eqCardRVUrgLocation)
    val scheduleHolder: RelativeLayout = view.findViewById(R.id.llSchedule)
    var schedule = view.findViewById<TextView>(R.id.eqCardRVLocationOpen)
    var arrow = view.findViewById<ImageView>(R.id.imgOpenSchedule)
    val transparentView: View = view.findViewById(R.id.eqCardRVUrgTransparentLayout)
    val card = view.findViewById<CardView>(R.id.eqCardRVUrgParentLayout)

    /**
     * The fields from here to the retry button make up the waiting-time panel; the success
     * callbacks fill them and the state helpers show or hide them.
     */
    val patientsNumber = view.findViewById<TextView>(R.id.cardInfoUrgenciesPatientsNumber)
    val discipline = view.findViewById<TextView>(R.id.cardInfoUrgenciesDiscipline)
    val refreshTime = view.findViewById<TextView>(R.id.cardInfoUrgenciesRefreshTime)
    var hoursNum: TextView = view.findViewById(R.id.cardInfoUrgenciesHoursNumber)
    var hoursUnit: TextView = view.findViewById(R.id.cardInfoUrgenciesHoursUnit)
    var minNum: TextView = view.findViewById(R.id.cardInfoUrgenciesMinutesNumber)
    var minUnit: TextView = view.findViewById(R.id.cardInfoUrgenciesMinutesUnit)
    var warningText: TextView = view.findViewById(R.id.cardInfoUrgenciesWarning)
    var emptyStateMessage = view.findViewById<TextView>(R.id.infoUrgenciesEmptyStateAdvice)
    var cardInfoUrgenciesInfoButtonLayout = view.findViewById<RelativeLayout>(R.id.cardInfoUrgenciesInfoButtonLayout)
    var cardInfoUrgenciesRL = view.findViewById<RelativeLayout>(R.id.cardInfoUrgenciesRL)
    var eqCardUrgencies = view.findViewById<View>(R.id.cardRVUrgInfoUrgenciesCV)
    var cardInfoUrgenciesCV = view.findViewById<LinearLayout>(R.id.cardInfoUrgenciesCV)
    var cardInfoUrgenciesInfoButton = view.findViewById<ImageView>(R.id.cardInfoUrgenciesInfoButton)
    var cardInfoUrgenciesEmptyState = view.findViewById<CardView>(R.id.cardInfoUrgenciesEmptyState)
    var emptyStateText = view.findViewById<TextView>(R.id.infoUrgenciesEmptyStateAdvice)
    var emptySatateButton = view.findViewById<TextView>(R.id.infoUrgenciesEmptyStateRetryButton)

    /**
     * Set during decorate and read by footer.paintData for the same bind.
     */
    var isHospital = false

    /**
     * The item last passed to decorate, compared by identity with the equipment captured by each
     * request so a response arriving after the holder was rebound is ignored.
     */
    private var boundItem: BaseEquipment? = null

    //Binds the equipment data to the card; hospitals (XHUP) and CAC centres also load their waiting times
    override fun decorate(item: BaseEquipment, position: Int) {
        boundItem = item
        // Reset on every bind because the holder is reused; otherwise a CAC card shown after a
        // hospital card would still pass true to the footer.
        isHospital = false

        // Example: tipusCentre "XHUP" takes the hospital path with isHospital true, "CAC" takes
        // the primary path, and any other value, null included, hides the panel. Both fetch
        // branches require the item to be an EquipmentView, since the cast throws otherwise.
        if (item.tipusCentre == "XHUP") {
            isHospital = true
            retrieveUrgenciesHospital(item as EquipmentView)
        } else if (item.tipusCentre == "CAC") {
            retrieveUrgenciesCUAP(item as EquipmentView)
        } else {
            showNoCardState()
        }

        MapUtils.loadIcon(image, item.tipusCentre)
        MapUtils.paintTitleAndAdress(item, title, adress)
        distance.text = item.distanceFormatted
        val schedule = item.schedule
        // Hands displaySchedule a callback that opens ScheduleActivity with this item's schedule;
        // when it runs is up to displaySchedule.
        EquipmentUtils.displaySchedule(schedule, this.schedule, scheduleHolder) { v ->
            ContextCompat.startActivity(
                v.context,
                ScheduleActivity.newInstance(v.context, item.schedule), null)
        }
        // isHospital already has its final value for this bind here, because it is set
        // synchronously before any response arrives.
        footer.paintData(item, false, isHospital)
        // Footer clicks start in the false mode; only a successful hospital response switches them
        // to true.
        footer.footerClicks(false, item)

        transparentView.setOnClickListener { listener.onTransparentClick() }
        card.setOnClickListener { listener.onCardClick() }

    }

    private fun retrieveUrgenciesHospital(equipmentView: EquipmentView) {
        // Without a provider unit code there is nothing to query, so the panel is hidden instead.
        if (equipmentView.codiUnitatProveidora != null) {

            showLoadingState()

            // All three error kinds are handled the same way: paint the empty state with a retry
            // button, then show the message ErrorUtils maps from errorType.
            val generalView = object : GeneralView {
                override fun onResultError(errorType: ErrorType) {
                    paintErrorHospital(equipmentView)
                    emptyStateText.text = ErrorUtils.getErrorStringByType(view.context, errorType)
                }

                override fun onMalFormattedCall(errorType: ErrorType) {
                    paintErrorHospital(equipmentView)
                    emptyStateText.text = ErrorUtils.getErrorStringByType(view.context, errorType)
                }

                override fun noConnectionError(errorType: ErrorType) {
                    paintErrorHospital(equipmentView)
                    emptyStateText.text = ErrorUtils.getErrorStringByType(view.context, errorType)
                }
            }

            val params = InfoUrgenciesRequestParams(
                generalView,
                equipmentView.codiUnitatProveidora!!
            )

            getInfoUrgenciesHospitalUseCase.performUseCase(
                params,
                UseCaseCallBack<List<InfoUrgenciesHospitalView>> { data ->
                    if (boundItem !== equipmentView) return@UseCaseCallBack

                    showCardState()
                    MapUtils.paintWaitingTime(
                        data[0],
                        hoursNum,
                        hoursUnit,
                        minNum,
                        minUnit,
                        warningText
                    )
                    // true selects the hospital wording on the footer button; the CAC and no-panel
                    // paths pass false.
                    footer.setHospitalButtonText(true)

                    // Re-enables footer clicks in the data mode now that waiting times exist,
                    // overriding the false set in decorate.
                    footer.footerClicks(true, equipmentView)
                    MapUtils.paintPatients(
                        patientsNumber,
                        data[0].pacientsEnEspera,
                        view.context
                    )
                    // Made visible again here because a recycled holder may last have shown a CAC
                    // card, which hides it; the text is set only when especialitat is non-null.
                    discipline.visibility = View.VISIBLE
                    data[0].especialitat?.let { especialitat ->
                        MapUtils.getDisciplineString(especialitat, discipline)
                    }
                    MapUtils.paintDataReceiveTime(data[0], refreshTime)

                }
            )

        } else {
            showNoCardState()
        }
    }

    private fun retrieveUrgenciesCUAP(equipmentView: EquipmentView) {
        if (equipmentView.codiUnitatProveidora != null) {
            showLoadingState()

            val generalView = object : GeneralView {
                override fun onResultError(errorType: ErrorType) {
                    paintErrorCAC(equipmentView)
                    emptyStateText.text = ErrorUtils.getErrorStringByType(view.context, errorType)
                }

                override fun onMalFormattedCall(errorType: ErrorType) {
                    paintErrorCAC(equipmentView)
                    emptyStateText.text = ErrorUtils.getErrorStringByType(view.context, errorType)
                }

                override fun noConnectionError(errorType: ErrorType) {
                    paintErrorCAC(equipmentView)
                    emptyStateText.text = ErrorUtils.getErrorStringByType(view.context, errorType)
                }
            }

            val params = InfoUrgenciesRequestParams(
                generalView,
                equipmentView.codiUnitatProveidora!!
            )

            // The primary use case returns a single object rather than a list.
            getInfoUrgenciesPrimaryUseCase.performUseCase(params, UseCaseCallBack<InfoUrgenciesPrimaryView> { data ->
                if (boundItem !== equipmentView) return@UseCaseCallBack
                showCardState()
                MapUtils.paintWaitingTime(data, hoursNum, hoursUnit, minNum, minUnit, warningText)
                footer.setHospitalButtonText(false)
                // For CAC centres the patient count comes from pacientsTriats, whereas hospitals
                // use pacientsEnEspera.
                MapUtils.paintPatients(patientsNumber, data.pacientsTriats, view.context)
                discipline.visibility = View.GONE
                MapUtils.paintDataReceiveTime(data, refreshTime)
            })

        } else if(equipmentView.codiUnitatProveidora == null) {
            showNoCardState()
        }

    }

    private fun paintErrorHospital(equipmentView: EquipmentView) {
        // An error for an item the holder no longer shows must not overwrite the card of the newly
        // bound item.
        if (boundItem !== equipmentView) return
        showEmptyState(equipmentView)

        // The retry listener is replaced on each error, so a tap retries only the equipment from
        // the latest failure; it shows the loading state at once, then re-fetches 800 ms later on
        // the current thread's looper.
        emptySatateButton.setOnClickListener {
            showLoadingState()
            val handler = Handler()
            // The retry goes back through retrieveUrgenciesHospital, so it shows loading again and
            // its callbacks pass the same boundItem check.
            handler.postDelayed({ retrieveUrgenciesHospital(equipmentView) }, 800)
        }
    }

    private fun paintErrorCAC(equipmentView: EquipmentView){
        if (boundItem !== equipmentView) return
        showEmptyState(equipmentView)
        emptySatateButton.setOnClickListener {
            showLoadingState()
            val handler = Handler()
            handler.postDelayed({ retrieveUrgenciesCUAP(equipmentView) }, 800)
        }
    }

    /**
     * Shows the error card in place of the info button and disables footer data clicks;
     * cardInfoUrgenciesCV is normally already hidden by the preceding showLoadingState.
     */
    private fun showEmptyState(equipmentView: EquipmentView){
        cardInfoUrgenciesInfoButtonLayout.visibility = View.GONE
        cardInfoUrgenciesEmptyState.visibility = View.VISIBLE
        eqCardUrgencies.visibility = View.VISIBLE
        footer.footerClicks(false, equipmentView)
    }

    /**
     * Keeps the panel and info button visible while data is pending, with the button opening the
     * detail screen through the listener, but hides both the data block and the error card.
     */
    private fun showLoadingState(){
        cardInfoUrgenciesInfoButtonLayout.visibility = View.VISIBLE
        cardInfoUrgenciesInfoButton.setOnClickListener { listener.onOpenActivityFromRVClick() }
        cardInfoUrgenciesEmptyState.visibility = View.GONE
        eqCardUrgencies.visibility = View.VISIBLE
        cardInfoUrgenciesCV.visibility = View.GONE
    }

    private fun showCardState() {
        cardInfoUrgenciesInfoButtonLayout.visibility = View.VISIBLE
        // This runs before paintWaitingTime in both success callbacks, which then decides the
        // warning's visibility.
        warningText.visibility = View.GONE
        cardInfoUrgenciesEmptyState.visibility = View.GONE
        eqCardUrgencies.visibility = View.VISIBLE
        cardInfoUrgenciesCV.visibility = View.VISIBLE
    }

    /**
     * Hides the whole waiting-time panel and resets the footer button to the non-hospital wording,
     * for centres that have no live data.
     */
    private fun showNoCardState(){
        cardInfoUrgenciesInfoButtonLayout.visibility = View.GONE
        cardInfoUrgenciesEmptyState.visibility = View.GONE
        eqCardUrgencies.visibility = View.GONE
        footer.setHospitalButtonText(false)
        cardInfoUrgenciesCV.visibility = View.GONE
    }


    companion object {
        /**
         * Inflates with attachToRoot false, leaving attachment to the RecyclerView, then narrows
         * the card so neighbouring cards stay partly visible.
         */
        fun createViewHolder(
            getInfoUrgenciesHospitalUseCase: GetInfoUrgenciesHospitalUseCase,
            getInfoUrgenciesPrimaryUseCase: GetInfoUrgenciesPrimaryUseCase,
            context: Context,
            parent: ViewGroup?,
            userLocation: Location,
            listener: EquipmentsMapAdapter.EquipmentsMapClickListener
        ): GeneralViewHolder<BaseEquipment> {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.card_rv_equipment_urgencies, parent, false)
            val eqHolder = EquipmentsUrgenciesMapHolder(
                getInfoUrgenciesHospitalUseCase,
                getInfoUrgenciesPrimaryUseCase,
                view,
                userLocation,
                listener
            )
            // The card is 14% narrower than the screen
            eqHolder.parentLayout.layoutParams.width = (getWidth(context)) - ((getWidth(context) / 100) * 14)
            return eqHolder
        }

        /**
         * Reads the full default display width in pixels through the application context's
         * WindowManager, so the result does not depend on the activity passed in.
         */
        fun getWidth(context: Context): Int {
            val displaymetrics = DisplayMetrics()
            val windowManagerApplication =
                context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManagerApplication.defaultDisplay.getMetrics(displaymetrics)
            return displaymetrics.widthPixels
        }
    }
}
