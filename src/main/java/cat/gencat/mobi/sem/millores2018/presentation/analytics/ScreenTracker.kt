/*
 * Contract for telling analytics which screen an activity is showing.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics

import android.app.Activity

interface ScreenTracker {
    fun setCurrentScreen(activity: Activity, screen: ScreenNames)
}
