/*
 * Builds the analytics trackers used across the presentation layer, all backed by the single Piwik
 * Tracker held by the application. The tracker is fetched once when the provider is constructed,
 * and each provide method then wraps it in a new tracker implementation.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics

import android.content.Context

import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.millores2018.presentation.analytics.equipmentfilter.EquipmentFilterTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.maintabs.MainTabsTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.municipalitieslist.MunicipalitiesListTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.pushnotification.PushNotificationTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.tipdetail.TipdetailTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.tiplist.TipListTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.videoslist.VideosListTrackerImpl
import cat.gencat.mobi.sem.millores2018.presentation.analytics.widgets.WidgetTrackerImpl

import pro.piwik.sdk.Tracker

class ProviderTrackers(val context: Context) {

    private val piwikTracker: Tracker

    init {
        // Requires the application context to be a BaseApplication. Any other Application class
        // makes construction fail with ClassCastException.
        this.piwikTracker = ((context.applicationContext)as BaseApplication).tracker
    }

    /**
     * Every call returns a new instance, so callers do not share tracker objects. They do share
     * the underlying Piwik tracker.
     */
    fun provideScreenTracker(): ScreenTrackerImpl {
        return ScreenTrackerImpl(piwikTracker)
    }

    fun provideMainTabsTracker(): MainTabsTrackerImpl {
        return MainTabsTrackerImpl(piwikTracker)
    }

    fun provideTipDetailTracker(): TipdetailTrackerImpl {
        return TipdetailTrackerImpl(piwikTracker)
    }

    /**
     * Despite the share-oriented name, this builds the tip-list tracker.
     */
    fun provideShareTipTracker(): TipListTrackerImpl {
        return TipListTrackerImpl(piwikTracker)
    }

    /**
     * Likewise returns the videos-list tracker.
     */
    fun provideShareVideoTracker(): VideosListTrackerImpl {
        return VideosListTrackerImpl(piwikTracker)
    }

    fun provideEquipmentFilterTracker(): EquipmentFilterTrackerImpl {
        return EquipmentFilterTrackerImpl(piwikTracker)
    }

    fun provideMunicipalitiesListTracker(): MunicipalitiesListTrackerImpl {
        return MunicipalitiesListTrackerImpl(piwikTracker)
    }

    fun providePushNotificationTracker(): PushNotificationTrackerImpl {
        return PushNotificationTrackerImpl(piwikTracker)
    }

    fun provideWidgetTracker(): WidgetTrackerImpl {
        return WidgetTrackerImpl(piwikTracker)
    }

}
