/*
 * Stateless helpers for the equipment map and detail screens, grouped in one Kotlin object.
 * Equipment type codes such as "XHUP", "CAP" or "DEA" drive the marker icons, list icons, ordering
 * and camera offset. Distances are measured with Location.distanceTo in meters, then stored on the
 * items or formatted as "m" or "km" text. The waiting time, patient count and data-age helpers
 * parse loosely formatted strings and toggle the visibility of TextViews passed in by the caller.
 * The marker helpers work together: addMarkersCluster builds the markers through
 * createMarkerBySize, and resetLastMarker plus updateSelectedMarker swap the small and big icons
 * when the selection moves.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.content.Context
import android.location.Location
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.DEAView
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity.ClusterMarker
import cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity.CustomClusterRenderer

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MapUtils {

    /**
     * Compared in paintPatients to choose the "no patients" text.
     */
    private const val NO_PATIENTS_NUMBER = 666
    /**
     * Set as the hours value in format when no digits can be read from the waiting time, which
     * shows the raw string instead.
     */
    const val WAITING_TIME_ERROR = 666

    /**
     * Upper bound in meters for filterEquipmentsByLocation, because distanceTo returns meters.
     */
    const val MAX_METERS = 50000

    /**
     * Marker anchor in the Maps fractions of the icon: with x 1.0 and y 0.5 the point on the map
     * sits at the right edge, halfway down the bitmap.
     */
    private const val ANCHOR_X = 1.0f

    private const val ANCHOR_Y = 0.50f

    /**
     * Returns a drawable id: small variants for normal markers, "_big" variants for the selected
     * one. The pharmacy icon is the default, so an EquipmentView with an unmatched tipusCentre, or
     * any other BaseEquipment subtype, still gets a pharmacy icon. A DEAView always gets the DEA
     * icon, whatever its code.
     */
    fun getIconByTypeAndSize(isSmall: Boolean, baseEquipment: BaseEquipment): Int {

        var icon = R.drawable.ic_poi_farmacia
        if(!isSmall){
            icon = R.drawable.ic_poi_farmacia_big
        }

        if (baseEquipment is EquipmentView) {
            when (baseEquipment.tipusCentre) {
                // URGENCIES
                "XHUP" -> {
                    icon = if (isSmall) R.drawable.ic_poi_hospitals
                    else R.drawable.ic_poi_hospitals_big
                }
                // ATENCIÓ PRIMÀRIA
                "CAP" -> {
                    icon = if (isSmall) R.drawable.ic_poi_atencio_primaria
                    else R.drawable.ic_poi_atencio_primaria_big
                }
                // FARMÀCIES
                "OFS" -> {
                    icon = if (isSmall) R.drawable.ic_poi_farmacia
                    else R.drawable.ic_poi_farmacia_big
                }
                // INTERCANVI
                "XER" -> {
                    icon = if (isSmall) R.drawable.ic_poi_intercanvi
                    else R.drawable.ic_poi_intercanvi_big
                }
                // SALUT MENTAL
                "SMD" -> {
                    icon = if (isSmall) R.drawable.ic_poi_salut_mental
                    else R.drawable.ic_poi_salut_mental_big
                }
                // ATENCIÓ CONTINUADA
                "CAC" -> {
                    icon = if (isSmall) R.drawable.ic_poi_atencio_continuada
                    else R.drawable.ic_poi_atencio_continuada_big
                }
                // DROGODEPENDÈNCIA
                "CAS" -> {
                    icon = if (isSmall) R.drawable.ic_poi_drogodependencia
                    else R.drawable.ic_poi_drogodependencia_big
                }
                // SOCIOSANITARIS
                "SOC" -> {
                    icon = if (isSmall) R.drawable.ic_poi_sociosanitaris
                    else R.drawable.ic_poi_sociosanitaris_big
                }
            }
        } else if (baseEquipment is DEAView) {
            icon = if (isSmall) R.drawable.ic_poi_dea else R.drawable.ic_poi_dea_big
        }
        return icon
    }

    /**
     * Reverts a previously selected marker to its small icon. The marker is changed only when the
     * renderer maps it to a cluster item, so a null marker or a marker it doesn't know is ignored.
     */
    fun resetLastMarker(
        marker: Marker?,
        mClusterManager: CustomClusterRenderer,
        equipment: BaseEquipment
    ) {
        val clustItem = mClusterManager.getClusterItem(marker)
        if (clustItem != null) {
            marker?.let {
                it.setIcon(BitmapDescriptorFactory.fromResource(getIconByTypeAndSize(true, equipment)))
            }
        }
    }

    /**
     * Counterpart of resetLastMarker: it gives the marker the big icon, under the same condition
     * that the renderer knows the marker.
     */
    fun updateSelectedMarker(
        marker: Marker?,
        mClusterManager: CustomClusterRenderer,
        baseEquipment: BaseEquipment
    ) {
        val clustItem = mClusterManager.getClusterItem(marker)
        if (clustItem != null) {
            marker?.let {
                it.setIcon(BitmapDescriptorFactory.fromResource(getIconByTypeAndSize(false, baseEquipment)))
            }
        }
    }

    /**
     * Builds the options of a single marker at the equipment position, with the icon chosen by
     * getIconByTypeAndSize and the shared anchor.
     */
    fun createMarkerBySize(isSmall: Boolean, baseEquipment: BaseEquipment): MarkerOptions {
        val markerOptions = MarkerOptions()

        markerOptions.position(baseEquipment.position)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(getIconByTypeAndSize(isSmall, baseEquipment)))
        markerOptions.anchor(ANCHOR_X,ANCHOR_Y)

        return markerOptions
    }

    @SuppressWarnings("SpreadOperator")
    fun addMarkersCluster(isSmall: Boolean, equipmentList: List<BaseEquipment>, mClusterManager: ClusterManager<ClusterMarker>) : ClusterMarker? {
        var marker: MarkerOptions
        var clusterMarker: ClusterMarker? = null

        // Existing items are cleared first, so each call replaces the map content instead of
        // adding to it.
        mClusterManager.clearItems()

        for (equipment in equipmentList) {
            marker = createMarkerBySize(isSmall, equipment)

            // Every equipment keeps its own MarkerOptions inside the ClusterMarker, so each item's
            // icon size is set here.
            clusterMarker = ClusterMarker(equipment, marker)

            mClusterManager.addItem(clusterMarker)
        }

        // Reclusters after the adds so the map shows the new item set.
        mClusterManager.cluster()

        // Only the last item created is returned, and null when equipmentList is empty.
        return clusterMarker
    }

    /**
     * Maps a type code to a fixed integer, for example "XHUP" to 3 and "DEA" to 0. Any code not
     * listed, including differently cased ones, yields 666.
     */
    fun convertID(tipus: String) : Int{
        when (tipus) {
            "XHUP" -> {
                return 3
            }
            "CAP" -> {
                return 2
            }
            "OFS" -> {
                return 7
            }
            "XER" -> {
                return 8
            }
            "SMD" -> {
                return 5
            }
            "CAC" -> {
                return 1
            }
            "CAS" -> {
                return 6
            }
            "SOC" -> {
                return 4
            }
            "DEA" -> {
                return 0
            }
        }
        return 666
    }

    /**
     * Sets the list icon for a type code. An unmatched code leaves whatever image the view already
     * had.
     */
    fun loadIcon(imageView : ImageView, string: String){
        when (string) {
            "XHUP" -> {
                imageView.setImageResource(R.drawable.ic_hospitals)
            }
            "CAP" -> {
                imageView.setImageResource(R.drawable.ic_atencio_primaria)
            }
            "OFS" -> {
                imageView.setImageResource(R.drawable.ic_farmacia)
            }
            "XER" -> {
                imageView.setImageResource(R.drawable.ic_intercanvi)
            }
            "SMD" -> {
                imageView.setImageResource(R.drawable.ic_salut_mental)
            }
            "CAC" -> {
                imageView.setImageResource(R.drawable.ic_atencio_continuada)
            }
            "CAS" -> {
                imageView.setImageResource(R.drawable.ic_drogodependencia)
            }
            "SOC" -> {
                imageView.setImageResource(R.drawable.ic_sociosanitaris)
            }
            "DEA" -> {
                imageView.setImageResource(R.drawable.ic_dea)
            }
        }
    }

    /**
     * An EquipmentView shows its centre name and an address with postal code. A DEAView shows a
     * fixed localized title and an address without postal code. Other subtypes leave both views
     * untouched.
     */
    fun paintTitleAndAdress(baseItem:  BaseEquipment, title: TextView, adress: TextView) {
        when (baseItem) {
            is EquipmentView -> {
                title.text = baseItem.centre
                adress.text = MapUtils.formatAddress(baseItem.adreca,baseItem.codiPostal.toString(), baseItem.municipi)
            }
            is DEAView -> {
                title.text = title.context.getString(R.string.dea_name)
                adress.text = MapUtils.formatAddress(baseItem.adreca,null, baseItem.municipi)
            }
            else -> { }
        }
    }

    /**
     * Writes two things into each item in place: the raw distance in meters and the display text
     * from computeDistance.
     */
    fun calculateDistance(equipments: List<BaseEquipment>, lastKnown: Location) {

        equipments.forEach { eq: BaseEquipment ->
            if (lastKnown != null) {
                eq.distance = lastKnown.distanceTo(eq.coordinatesAsLocation)
                eq.distanceFormatted = computeDistance(lastKnown, eq.position)
            } else {
                eq.distance = 0.toFloat()
            }
        }
    }

    /**
     * Return the distance in the correct units
     * @param myLocation @Location
     * @param equipmentLatLng @LatLng
     * @return String
     */
    fun computeDistance(myLocation: Location, equipmentLatLng: LatLng): String {
        // A temporary Location is needed because distanceTo only accepts a Location, not a LatLng.
        val equipmentLocation = Location("eqLocation")

        equipmentLocation.latitude = equipmentLatLng.latitude
        equipmentLocation.longitude = equipmentLatLng.longitude

        val distance = myLocation.distanceTo(equipmentLocation).toDouble()

        // For example, 742.4 m gives "742 m", and 1534.2 m gives "1.53 km", with the decimal
        // separator of the default locale.
        return if (isKm(distance))
            formatDistanceForKm(distance)
        else
            formatDistanceForMeters(distance)
    }

    /**
     * Decides on the rounded value, so 999.6 m already counts as km. It then displays as 1.00 km
     * rather than 1000 m.
     */
    private fun isKm(distance: Double): Boolean {
        return DecimalFormat("#").format(distance).toInt() >= 1000
    }

    private fun formatDistanceForMeters(distance: Double): String {
        return DecimalFormat("#").format(distance) + " m"
    }

    private fun formatDistanceForKm(distance: Double): String {
        // Meters are scaled by 0.001 and printed with two decimals.
        return DecimalFormat("#.00").format(distance * 0.001) + " km"
    }

    /**
     * Moves emergency-type items to the front and keeps the others after them in input order. An
     * item goes to the front if it is an "XHUP", or a "CAC" EquipmentView with a non-empty
     * codiUnitatProveidora. Front items are inserted at index 0 one by one, so they end up in
     * reverse input order. Example: A(OFS), B(XHUP), C(CAC with code), D(CAP) becomes C, B, A, D.
     */
    fun orderCards(inList: List<BaseEquipment>): List<BaseEquipment> {
        val sortedUrg = mutableListOf<BaseEquipment>()

        inList.forEach { equipment ->

            val itemExists = when(equipment.tipusCentre){
                "XHUP" -> {
                    equipment !=null
                }
                "CAC" -> {
                    equipment.let{ (it as? EquipmentView)?.codiUnitatProveidora?.length?:0 > 0 }
                }
                else -> false
            }

            if(itemExists){
                sortedUrg.add(0, equipment)
            } else {
                sortedUrg.add(sortedUrg.size, equipment)
            }

        }

        return sortedUrg
    }

    /**
     * Returns the current camera target as a Location, with no provider name and only latitude and
     * longitude set.
     */
    fun locationFromMap(mMap: GoogleMap): Location {
        val location = Location("")
        location.latitude = mMap.cameraPosition.target.latitude
        location.longitude = mMap.cameraPosition.target.longitude
        return location
    }

    /**
     * Formats only when the item is one of the two emergency view types and both of its fields are
     * non-null. Otherwise the views keep their previous state.
     */
    fun paintWaitingTime(item: BaseItem, hoursNum: TextView, hoursUnit: TextView, minNum: TextView, minUnit: TextView, warningText: TextView) {

        if(item is InfoUrgenciesHospitalView){
            if (item.tempsEsperaDarrerPacient != null && item.motiu != null) {
                format(item.tempsEsperaDarrerPacient!!, item.motiu!!, hoursNum, hoursUnit, minNum, minUnit, warningText)
            }
        }
        if(item is InfoUrgenciesPrimaryView){
            if (item.calculTemps != null && item.motiu != null) {
                format(item.calculTemps!!, item.motiu.toString(), hoursNum, hoursUnit, minNum, minUnit, warningText)
            }
        }

    }

    fun format(waitingTime: String,
               motiu: String,
               hoursNum: TextView,
               hoursUnit: TextView,
               minNum: TextView,
               minUnit: TextView,
               warningText: TextView
    ) {
        // Compared without regard to case. The no-delay case hides hours and the minute unit and
        // shrinks the minute text to 25sp.
        if (waitingTime.toLowerCase() == "sense demora") {
            showHours(false,hoursNum, hoursUnit)
            minNum.text = minNum.context.getString(R.string.no_delay)
            minNum.textSize = 25.0f
            minUnit.visibility = View.GONE
        } else {
            // Puts back the 48sp size, because the no-delay branch shrinks the same view.
            minNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48F)

            // Every character other than a digit or space becomes a space, and the string is split
            // on single spaces. For example, "1h 30min" becomes "1  30", which splits to "1", "",
            // "30".
            val waitingTimeSplitted = waitingTime.replace("[^0-9 ]".toRegex(), " ").trim().split(" ")
            var waitingTimeSplittedNumericOnly= mutableListOf<String>()

            // [43, 0]
            for(item in waitingTimeSplitted){
                if(item!=""){
                    waitingTimeSplittedNumericOnly.add(item)
                }
            }

            var hours = 0
            var mins = 0
            // One number is read as minutes with hours at 0. Two or more numbers are read as hours
            // then minutes, and the rest is ignored. With no digits at all, hours is set to the
            // error value.
            if(waitingTimeSplittedNumericOnly.size==1){
                mins = waitingTimeSplittedNumericOnly.get(0).toInt()
                showHours(false,hoursNum, hoursUnit)
                showMins(true, minNum, minUnit)
            } else if(waitingTimeSplittedNumericOnly.size>=2){
                hours = waitingTimeSplittedNumericOnly.get(0).toInt()
                mins = waitingTimeSplittedNumericOnly.get(1).toInt()
            } else {
                hours = WAITING_TIME_ERROR
            }

            // Code "05" overrides the parsed time: the hours field shows a "more than" text and
            // the warning becomes visible.
            if (motiu == "05") {
                showMins(false,minNum, minUnit)
                showHours(true,hoursNum, hoursUnit)
                hoursNum.text = hoursNum.context.getString(R.string.more_than_waiting)
                warningText.visibility = View.VISIBLE
            } else {
                // Hours of 0 show minutes only, which covers both a lone number and input such as
                // "0h 15".
                if(hours == 0){
                    warningText.visibility = View.GONE
                    showHours(false,hoursNum, hoursUnit)
                    showMins(true, minNum, minUnit)
                    minNum.text = mins.toString()
                } else if(hours == WAITING_TIME_ERROR){
                    // The raw waiting-time text goes into the hours field, and both minute views
                    // are hidden.
                    hoursNum.text = waitingTime
                    hoursUnit.visibility = View.GONE
                    warningText.visibility = View.GONE
                    showMins(false, minNum, minUnit)
                }else {
                    warningText.visibility = View.GONE
                    showHours(true,hoursNum, hoursUnit)
                    hoursNum.text = hours.toString()

                    showMins(true, minNum, minUnit)
                    minNum.text = mins.toString()
                }
            }

        }

    }

    /**
     * Does nothing when patientInfo is null. "sense pacients", in any case, maps to the
     * no-patients text. Text that is not a number shows "- " plus the plural label, 1 uses the
     * singular label, and any other number is followed by the plural label, all in upper case.
     */
    fun paintPatients(patientsNumberTv: TextView, patientInfo: String?,context: Context) {
        patientInfo?.let {

            var info : Int? = null

            if(patientInfo.toLowerCase()=="sense pacients"){
                info = NO_PATIENTS_NUMBER
            } else {
                info = patientInfo.toIntOrNull()
            }

            val text : String = if(info==1)
                "${info.toString()} ${context.getString(R.string.patients_singular).toUpperCase()}"
            else if(info == null)
                "- ${context.getString(R.string.patients_plural).toUpperCase()}"
            else if(info == NO_PATIENTS_NUMBER)
                "${context.getString(R.string.no_patients).toUpperCase()}${context.getString(R.string.patients_plural).toUpperCase()}"
            else
                "${info.toString()} ${context.getString(R.string.patients_plural).toUpperCase()}"

            patientsNumberTv.setText(text)
        }

    }

    /**
     * Showing also colors both views with sem_blue. Hiding only sets them GONE and leaves the
     * color as it is.
     */
    fun showHours(show: Boolean, hoursNum: TextView, hoursUnit: TextView) {
        if(show){
            hoursNum.visibility = View.VISIBLE
            hoursNum.setTextColor(ContextCompat.getColor(hoursNum.context, R.color.sem_blue))
            hoursUnit.visibility = View.VISIBLE
            hoursUnit.setTextColor(ContextCompat.getColor(hoursUnit.context, R.color.sem_blue))
        } else {
            hoursNum.visibility = View.GONE
            hoursUnit.visibility = View.GONE
        }

    }

    fun showMins(show: Boolean, minNum: TextView, minUnit: TextView) {
        if(show){
            minNum.visibility = View.VISIBLE
            minUnit.visibility = View.VISIBLE
        } else {
            minNum.visibility = View.GONE
            minUnit.visibility = View.GONE
        }

    }

    /**
     * Shows how long ago the item's data was produced. An item of neither emergency type, or one
     * with a null date, clears the text.
     */
    fun paintDataReceiveTime(item: BaseItem, textView: TextView) {
        var dataDades: Date? = null
        if(item is InfoUrgenciesHospitalView){
            dataDades = item.dataDades
        }
        if(item is InfoUrgenciesPrimaryView){
            dataDades = item.dataProces
        }

        val today = Calendar.getInstance().time

        dataDades?.let{
            // The difference is in milliseconds. For example, 5,580,000 ms is 93 minutes, so
            // totalHours is 1, diffHours is 1 and diffMinutes is 33.
            val diff = today.time - it.time
            val diffMinutes = diff / (60 * 1000) % 60
            val diffHours = diff / (60 * 60 * 1000) % 24
            val totalHours = diff / (60 * 60 * 1000)

            // The language code is compared with "en". English puts the interval text after the
            // amount, and other languages put it first.
            if(Locale.getDefault().language == Locale.ENGLISH.toString()){
                // From 24 hours on, a fixed text replaces the numbers. This is why diffHours,
                // taken modulo 24, is only used below that limit.
                if(totalHours>=24){
                    textView.setText(textView.context.getString(R.string.more_than_24))
                } else {
                    if (diffHours.toInt() == 0) {
                        val condition = "${diffMinutes.toString()} ${textView.context.getString(R.string.min)} ${textView.context.getString(R.string.time_interval)}"
                        textView.setText(condition)
                    } else {
                        val condition = "${diffHours.toString()}${textView.context.getString(R.string.hores)} ${diffMinutes.toString()}${textView.context.getString(R.string.min)} ${textView.context.getString(R.string.time_interval)}"
                        textView.setText(condition)
                    }
                }
            } else {
                if(totalHours>=24){
                    textView.setText(textView.context.getString(R.string.more_than_24))
                } else {
                    if (diffHours.toInt() == 0) {
                        val condition = "${textView.context.getString(R.string.time_interval)} ${diffMinutes} ${textView.context.getString(R.string.min)}"
                        textView.setText(condition)
                    } else {
                        val condition = "${textView.context.getString(R.string.time_interval)} ${diffHours}${textView.context.getString(R.string.hores)} ${diffMinutes}${textView.context.getString(R.string.min)}"
                        textView.setText(condition)
                    }
                }
            }


        } ?: run {
            textView.setText("")
        }

    }

    /**
     * Centers the camera on the equipment at zoom 17, either animated or instantly.
     */
    fun animateCameraMapWithMarginBottom(isCameraAnimated: Boolean, googleMap: GoogleMap, baseEquipment: BaseEquipment) {

        var lat = baseEquipment.position.latitude
        val lon = baseEquipment.position.longitude

        // Moving the target 0.0008 degrees south places the marker above the screen center, which
        // leaves room at the bottom.
        val offsetHospitalLat = lat -.0008 // Bottom margin for hospitals
        val offsetEquipmentLat = lat // Without margin

        val equipmentLatLon = if(baseEquipment.tipusCentre == "XHUP"){
            LatLng(offsetHospitalLat, lon)
        } else {
            var isViewFromHospital = false // CAC case
            baseEquipment.let{
                (baseEquipment as? EquipmentView)?.let {
                    // A "CAC" EquipmentView with a non-blank codiUnitatProveidora gets the same
                    // shifted target as a hospital.
                    if(baseEquipment.tipusCentre == "CAC" && it.codiUnitatProveidora?.isNotBlank() == true){
                        isViewFromHospital=true
                    }
                }

            }
            if(isViewFromHospital){
                // Comes from hospital
                LatLng(offsetHospitalLat, lon)
            } else{
                LatLng(offsetEquipmentLat, lon)
            }
        }
        if(isCameraAnimated){
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(equipmentLatLon, 17f))
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(equipmentLatLon, 17f))
        }

    }

    /**
     * Joins the parts with ", " and includes the postal code only when cp is non-null. A null via
     * or ciutat is written as the text "null" by string concatenation.
     */
    fun formatAddress(via: String?, cp:String?, ciutat: String?): String {
        cp?.let { return via+", "+cp+", "+ciutat }
        return via+", "+ciutat
    }

    /**
     * Replaces the exact Catalan discipline labels with localized strings. Any other label, or a
     * differently cased one, is shown as it is.
     */
    fun getDisciplineString(discipline: String, textView: TextView) {
        var disc = discipline
        when (discipline) {
            "Psiquiatria"              -> disc = textView.context.getString(R.string.discipline_psiquiatria)
            "Obstetrícia i ginecologia"-> disc = textView.context.getString(R.string.discipline_ginecologia)
            "Traumatologia"            -> disc = textView.context.getString(R.string.discipline_traumatologia)
            "Urgències Generals"       -> disc = textView.context.getString(R.string.discipline_general)
            "Cirurgia"                 -> disc = textView.context.getString(R.string.discipline_cirurgia)
            "Traumatologia menor"      -> disc = textView.context.getString(R.string.discipline_traumatologia_menor)
            "Oftalmologia"             -> disc = textView.context.getString(R.string.discipline_oftalmologia)
            "Urologia - Nefrologia"    -> disc = textView.context.getString(R.string.discipline_urology)
            "Pediatria"                -> disc = textView.context.getString(R.string.discipline_pediatria)
        }

        textView.setText(disc)
    }

    /**
     * Fills in each DTO's distance in place, then returns a new list of those within MAX_METERS,
     * in the input order.
     */
    fun filterEquipmentsByLocation(responseList: List<DEADto>, location: Location): List<DEADto> {
        calculateDistanceOld(responseList, location)
        val finalList = ArrayList<DEADto>()

        for (item in responseList) {
            if (item.distance <= MAX_METERS) {
                finalList.add(item)
            }
        }
        return finalList.toMutableList()
    }

    /**
     * @param sourceTarget DEADto list
     * @param lastKnownLocation Location
     */
    private fun calculateDistanceOld(
        sourceTarget: List<DEADto>,
        lastKnownLocation: Location?
    ) {
        for (eq in sourceTarget) {
            if (lastKnownLocation != null) {

                // When the DTO has no coordinates, its distance field is not written and keeps
                // whatever value it had before.
                val coordinatesAsLocation = DEADto.getCoordinatesAsLocation(eq)
                val distance = if(coordinatesAsLocation!=null)
                        lastKnownLocation.distanceTo(coordinatesAsLocation)
                    else
                        null

                distance?.let{
                    eq.distance = distance.toDouble()
                }
            } else {
                // With no location, every distance becomes 0.0, so every item passes the
                // MAX_METERS filter.
                eq.distance = 0.0
            }
        }
    }

    /**
     * Fits the camera around the user and the nearest equipment, with the user at the center. An
     * empty list throws in getNearestEquipment.
     */
    fun centerMapUsingNearestEquipment(equipments: List<BaseEquipment>, userLocation: Location, mMap: GoogleMap) {
        // Find the nearest equipment
        val nearest = getNearestEquipment(equipments,userLocation)

        // Construct the LatLng points of our bounds based off user location and nearest equipment location
        val offsetPoint = nearest.coordinatesAsLocation
        // This is the offset from the user to the nearest equipment, in degrees, not a map corner.
        val bottomLeft = LatLng(
                offsetPoint.latitude - userLocation.latitude,
                offsetPoint.longitude - userLocation.longitude
        )

        // Subtracting the offset from the user position gives the mirror image of the nearest
        // equipment through the user. Bounds over this point and the equipment are centered on the
        // user.
        val topRight = LatLng(
                userLocation.latitude - bottomLeft.latitude,
                userLocation.longitude - bottomLeft.longitude
        )

        val builder = LatLngBounds.Builder()

        builder.include(topRight)
        builder.include(LatLng(offsetPoint.latitude, offsetPoint.longitude))

        val padding = 185 // Distance from edge of map in pixels
        val bounds = builder.build()

        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        mMap.moveCamera(cameraUpdate)
    }

    private fun getNearestEquipment(equipments: List<BaseEquipment>, userLocation: Location): BaseEquipment {

        // Starts from the first element, so an empty list throws IndexOutOfBoundsException.
        var nearest = equipments[0]
        var distance = Float.MAX_VALUE

        for(equipment in equipments){

            val lat = equipment.coordinatesAsLocation.latitude
            val lon = equipment.coordinatesAsLocation.longitude

            val local = Location("Nearest").also {
                it.latitude = lat
                it.longitude = lon
            }

            // A linear scan with a strict comparison, so on equal distances the earliest equipment
            // in the list is kept.
            if (userLocation.distanceTo(local) < distance) {
                distance = userLocation.distanceTo(local)
                nearest = equipment
            }
        }

        return nearest
    }

}
