/*
 * Fills in and wires the footer of an equipment card. paintData picks a color and phone icon from
 * the item's centre type code and applies them to the phone row and the action button. The
 * button's rounded background is a single drawable that is recolored on each paint. footerClicks
 * sends the action button either to InfoUrgenciesActivity or to a maps app, and sends the phone
 * row to a direct call. setHospitalButtonText must follow paintData, which resets the button
 * label.
 */
package cat.gencat.mobi.sem.millores2018.presentation.component

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesActivity

open class SEMFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseComponent(context, attrs, defStyle) {

    /**
     * Recolored in place by every paintWithColors call and then set as the button background, even
     * when null.
     */
    var roundButtonDrawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.rounded_button_equipment_card, null)

    override val layoutId: Int
        get() = R.layout.equipment_card_footer

    /**
     * Populates this footer view with data, colors, buttons, text and such.
     *
     * @param baseItem The BaseEquipment object to be used.
     */
    open fun paintData(baseItem: BaseEquipment, isHighlight: Boolean, ifAlwaysOpen: Boolean ) {
        // Only the highlight case touches the background; otherwise the layout's or an earlier
        // call's background stays.
        when {
            isHighlight -> {
                val eqCardFooterLayout: RelativeLayout = findViewById(R.id.eqCardFooterLayout)
                eqCardFooterLayout.setBackgroundColor(getContextCompatColor(R.color.transparent_white_op85_new))
            }
        }

        // Each known code maps to a color and icon: "CAP" gives equipment_cap with
        // ic_phone_atencio_continuada, while "CAC" reuses that icon with another color. Unknown
        // codes change nothing.
        when (baseItem.tipusCentre) {
            "XER" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_xeringues), R.drawable.ic_phone_intercanvi, baseItem)
            }
            "OFS" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_farmacia), R.drawable.ic_phone_farmacia, baseItem)
            }
            "CAP" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_cap), R.drawable.ic_phone_atencio_continuada, baseItem)
            }
            "CAC" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_cantenciocon), R.drawable.ic_phone_atencio_continuada, baseItem)
            }
            "SOC" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_csociosan), R.drawable.ic_phone_sociosanitaris, baseItem)
            }
            "CAS" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_cadrogodep), R.drawable.ic_phone_drogodependencia, baseItem)
            }
            "SMD" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_centresalutmental), R.drawable.ic_phone_salut, baseItem)
            }
            "DEA" -> {
                paintWithColors(getContextCompatColor(R.color.equipment_dea), R.drawable.ic_phone_dea, baseItem)
            }
            "XHUP"-> {
                paintWithColors(getContextCompatColor(R.color.equipment_hospital), R.drawable.ic_phone_hospitals, baseItem)
            }
        }
    }

    /**
     * Listens to clicks on the PHONE and the map, performing the actions when those are detected.
     *
     * @param baseItem The BaseEquipment object to be used.
     */
    fun footerClicks(isHighlight: Boolean, baseItem: BaseEquipment) {
        findViewById<Button>(R.id.eqCardButton).setOnClickListener {
            // Highlighted cards open the info screen for the item; others open its position in the
            // maps app.
            if (isHighlight) {
                context.startActivity(InfoUrgenciesActivity.newInstance(context, baseItem))
            } else {
                click(baseItem)
            }
        }

        findViewById<RelativeLayout>(R.id.eqCardPhoneLayout).setOnClickListener {
            // Only an EquipmentView with a non-null telefon places a call; any other tap on the
            // row does nothing.
            if (baseItem is EquipmentView ) {
              baseItem.telefon?.let { telefon -> makePhoneCall(telefon) }
            }
        }
    }

    private fun getContextCompatColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    private fun paintWithColors(color: Int, phoneDrawable: Int, baseEquipment: BaseEquipment) {

        // DEA items always hide the phone row. Every other code casts to EquipmentView, so a
        // different BaseEquipment subtype throws ClassCastException here.
        if (baseEquipment.tipusCentre == "DEA") {
            findViewById<ImageView>(R.id.eqCardPhoneIV).visibility = View.GONE
            findViewById<TextView>(R.id.eqCardPhoneText).visibility = View.GONE
        } else {
            if ((baseEquipment as EquipmentView).telefon == null) {
                findViewById<ImageView>(R.id.eqCardPhoneIV).visibility = View.GONE
                findViewById<TextView>(R.id.eqCardPhoneText).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.eqCardPhoneIV).apply {
                    visibility = View.VISIBLE
                    setImageResource(phoneDrawable)
                }
                findViewById<TextView>(R.id.eqCardPhoneText).apply {
                    text = (baseEquipment).telefon
                    visibility = View.VISIBLE
                    setTextColor(color)
                }
            }
        }

        roundButtonDrawable?.let {
            // SRC_ATOP paints the color over the drawable's own pixels only, so the rounded shape
            // keeps its outline.
            it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        findViewById<Button>(R.id.eqCardButton).apply {
            background = roundButtonDrawable
            // This resets the label on every paint, which is why setHospitalButtonText has to be
            // called after paintData.
            text = context.getString(R.string.widget_services_action)
        }
    }

    /**
     * true shows the more-info label, false the services action label.
     */
    fun setHospitalButtonText(it: Boolean) {
        if (it) {
            findViewById<Button>(R.id.eqCardButton).text = context.getString(R.string.poi_more_info)
        } else {
            findViewById<Button>(R.id.eqCardButton).text = context.getString(R.string.widget_services_action)
        }
    }

    private fun click(baseEquipment: BaseEquipment) {
        val latLong = baseEquipment.position

        // Example: latitude 41.38, longitude 2.17 and address X give
        // geo:41.38,2.17?q=41.38,2.17(X).
        val uri = "geo:" + latLong.latitude + "," + latLong.longitude + "?q=" + latLong.latitude + "," + latLong.longitude +
                "(" + baseEquipment.adress + ")"
        // Limiting the intent to the maps package means startActivity throws
        // ActivityNotFoundException, uncaught here, when that app is absent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setPackage("com.google.android.apps.maps")
        findViewById<Button>(R.id.eqCardButton).context.startActivity(intent)
    }

    @SuppressLint("MissingPermission")
    private fun makePhoneCall(phone: String) {
        // Without CALL_PHONE granted the tap does nothing; no permission request is made here.
        val check = PermissionsUtils.check(context, Manifest.permission.CALL_PHONE)
        if (check) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel: $phone")
            // Any failure to start the call is swallowed, so the user sees nothing happen.
            try {
                context.startActivity(intent)
            } catch (ex: Exception) {
            }
        }
    }
}
