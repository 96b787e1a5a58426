/*
 * Shows the loaded equipments in a list, nearest first, and narrows the list as the user types a
 * query. On creation it reads the shared equipment list and the last known location from
 * LoadedBaseEquipments. It passes them to MapUtils.calculateDistance, then hands the list to
 * EquipmentSearchAdapter, which sorts and displays it. Each edit cancels any pending search and
 * schedules searchLocally 600 ms later, which builds a filtered list with newList and gives it
 * back to the adapter. Tapping a row opens EquipmentDetailMapActivity for that equipment, and the
 * cancel icon empties the query, which triggers a search of its own.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipmentsearch.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.activity.BaseNavigationUpActivity
import cat.gencat.mobi.sem.controller.utils.CustomToolbar
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.DEAView
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames
import cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail.EquipmentDetailMapActivity
import cat.gencat.mobi.sem.millores2018.presentation.equipmentsearch.ui.adapter.EquipmentSearchAdapter
import cat.gencat.mobi.sem.millores2018.presentation.general.LoadedBaseEquipments
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils

import java.text.Normalizer
import java.util.ArrayList
import java.util.TimerTask

/**
 * The activity is its own click, item-click and text listener, so initialize registers `this` on
 * each view.
 */
class EquipmentSearchActivity :
        BaseNavigationUpActivity(),
        AdapterView.OnItemClickListener,
        View.OnClickListener,
        TextWatcher {

    /**
     * Built in initialize, so it must exist before any row click or delayed search uses it.
     */
    private lateinit var adapter: EquipmentSearchAdapter

    /**
     * Holds the pending delayed search; it stays null until the first edit, hence the safe calls.
     */
    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActionBarHomeEnabled()
        setContentView(R.layout.activity_equipment_list)

        this.findViewById<CustomToolbar>(R.id.custom_toolbar).init(this, R.string.equipment_search)

        // Must run after setContentView, because every view it looks up comes from that layout.
        initialize()
    }

    override fun getScreenName(): ScreenNames = ScreenNames.SEARCH_MAP

    override fun onItemClick(parent: AdapterView<*>, v: View, position: Int, id: Long) {
        val itemEquipment = adapter.getItem(position)
        openEquipmentMapDetailActivity(itemEquipment)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_cancel -> clearQuery()
        }
    }

    private fun clearQuery() {
        val text = findViewById<EditText>(R.id.edt_query)
        // Setting empty text fires afterTextChanged, which hides the cancel icon and schedules a
        // search that restores the full list.
        text.setText("")
    }

    private fun openEquipmentMapDetailActivity(equipment: BaseEquipment?) {
        if (equipment != null) {
            this.startActivity(EquipmentDetailMapActivity.newInstance(this, equipment))
        }
    }

    private fun initialize() {
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_cancel).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.progress).indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, R.color.base_fg), PorterDuff.Mode.MULTIPLY)
        findViewById<EditText>(R.id.edt_query).addTextChangedListener(this)

        val lastLocation = LoadedBaseEquipments.lastKnownLocation
        val equipments = LoadedBaseEquipments.equipments

        // This is called before the adapter is built, because the adapter sorts by each item's
        // distance as soon as it receives the list.
        MapUtils.calculateDistance(equipments, lastLocation)

        adapter = EquipmentSearchAdapter(this, equipments)

        val listView = findViewById<ListView>(R.id.lv_equipments)
        listView.adapter = adapter
        listView.onItemClickListener = this
        // The ListView shows this view in place of the rows whenever the adapter count is 0, for
        // example when no equipment matches.
        listView.emptyView = findViewById<TextView>(R.id.empty_view)
    }

    private fun searchLocally() {
        val query = findViewById<EditText>(R.id.edt_query).text.toString()
        val filteredList = newList(query)

        adapter.setEquipments(filteredList)
        // The new list is re-sorted by the adapter, so the view jumps back to the first, nearest
        // row.
        findViewById<ListView>(R.id.lv_equipments).smoothScrollToPosition(0)
    }

    private fun newList(query: String): MutableList<BaseEquipment> {
        // An empty query returns the shared list itself, not a copy, so the adapter then sorts and
        // holds LoadedBaseEquipments.equipments directly.
        if (query.contentEquals("")) {
            return LoadedBaseEquipments.equipments
        }

        // The query is normalised once outside the loop; each field is normalised the same way, so
        // accents and case never block a match.
        val correctQuery = normalizer(query)
        val equipments = LoadedBaseEquipments.equipments
        val filteredList = ArrayList<BaseEquipment>()

        equipments.forEach {
            val shouldAdd =  when (it) {
                is EquipmentView -> run {
                    // centre, adreca and municipi must be non-null here, since `!!` throws a
                    // NullPointerException otherwise. The first matching field ends the check.
                    val centreName = normalizer(it.centre!!)
                    if (containsCustom(centreName, correctQuery)) return@run true

                    val adreca = normalizer(it.adreca!!)
                    if (containsCustom(adreca, correctQuery)) return@run true

                    val municipi = normalizer(it.municipi!!)
                    if (containsCustom(municipi, correctQuery)) return@run true
                    false
                }
                is DEAView -> run {
                    val adreca = normalizer(it.adreca!!)
                    if (containsCustom(adreca, correctQuery)) return@run true

                    val municipi = normalizer(it.municipi!!)
                    if (containsCustom(municipi, correctQuery)) return@run true

                    false
                }
                else -> false
            }
            if (shouldAdd) {
                filteredList.add(it)
            }
        }
        return filteredList.toMutableList()
    }

    private fun normalizer(query: String): String {
        val input = query
        // NFD splits accented letters into base letter plus combining mark, the marks are
        // stripped, then any remaining non-ASCII character is dropped. For example, "Plaça"
        // becomes "Placa" and "Col·legi" becomes "Collegi".
        val temp = Normalizer.normalize(input, Normalizer.Form.NFD)
        val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val nfdNormalizedString = temp.replace(pattern, "")
        val pattern2 = "[^\\p{ASCII}]".toRegex()
        return nfdNormalizedString.replace(pattern2, "")
    }

    /**
     * A case-insensitive substring test: containsCustom("Placa Major", "major") compares "PLACA
     * MAJOR" with "MAJOR" and returns true.
     */
    private fun containsCustom(string: String, text: String) : Boolean =
            string.toUpperCase().contains(text.toUpperCase())


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Runs before afterTextChanged on every edit, so the search posted through the previous
        // handler is removed before the next one is posted.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun afterTextChanged(s: Editable) {
        // Run the search 600 ms after the last edit; a new edit cancels the pending one
        handler = Handler()
        // The TimerTask is used only as a Runnable and runs on this thread's looper. Typing "gir"
        // quickly therefore runs one search, 600 ms after the "r".
        handler?.postDelayed(object : TimerTask() {
            override fun run() {
                this@EquipmentSearchActivity.searchLocally()
            }
        }, 600)
        // The cancel icon is visible only while the query has text.
        if (TextUtils.isEmpty(s)) {
            findViewById<ImageView>(R.id.iv_cancel).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_cancel).visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
