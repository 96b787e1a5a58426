/*
 * Stand-in for the Google Analytics v2 Android SDK's dispatcher: there is nothing to dispatch, so
 * the period is only kept.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {

    private static final GAServiceManager INSTANCE = new GAServiceManager();

    private int dispatchPeriod;

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    public void setLocalDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
    }
}
