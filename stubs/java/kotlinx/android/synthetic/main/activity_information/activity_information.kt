/*
 * Stand-in for the output of the removed kotlin-android-extensions plugin for the layout
 * activity_information: an extension property per view that the code uses, finding the view by
 * its id.
 */
package kotlinx.android.synthetic.main.activity_information

import android.app.Activity
import android.view.View
import cat.gencat.mobi.sem.R

val Activity.infoButton: View get() = findViewById<View>(R.id.infoButton)!!
