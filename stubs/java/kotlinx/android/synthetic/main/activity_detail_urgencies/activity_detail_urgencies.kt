/*
 * Stand-in for the output of the removed kotlin-android-extensions plugin for the layout
 * activity_detail_urgencies: an extension property per view that the code uses, finding the view
 * by its id.
 */
package kotlinx.android.synthetic.main.activity_detail_urgencies

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.presentation.component.SEMFooter

/**
 * Every read repeats findViewById, without the plugin's view cache, and a missing id throws
 * NullPointerException here rather than yielding null.
 */
val Activity.detailUrgenciesHeaderTitle: TextView get() = findViewById<TextView>(R.id.detailUrgenciesHeaderTitle)!!
val Activity.detailUrgenciesHeaderLocation: TextView get() = findViewById<TextView>(R.id.detailUrgenciesHeaderLocation)!!
val Activity.detailUrgenciesHeaderDistance: TextView get() = findViewById<TextView>(R.id.detailUrgenciesHeaderDistance)!!
val Activity.detailUrgenciesFooter: SEMFooter get() = findViewById<SEMFooter>(R.id.detailUrgenciesFooter)!!
val Activity.detailUrgenciesTitleInformation: View get() = findViewById<View>(R.id.detailUrgenciesTitleInformation)!!
val Activity.detailUrgenciesToolbarClose: View get() = findViewById<View>(R.id.detailUrgenciesToolbarClose)!!
val Activity.detailUrgenciesRV: RecyclerView get() = findViewById<RecyclerView>(R.id.detailUrgenciesRV)!!
val Activity.urgenciesEmptyStateText: TextView get() = findViewById<TextView>(R.id.urgenciesEmptyStateText)!!
val Activity.urgenciesEmptyStateButton: View get() = findViewById<View>(R.id.urgenciesEmptyStateButton)!!
val Activity.cardInfoUrgenciesLoadingState: View get() = findViewById<View>(R.id.cardInfoUrgenciesLoadingState)!!
val Activity.cardInfoUrgenciesEmptyState: View get() = findViewById<View>(R.id.cardInfoUrgenciesEmptyState)!!
