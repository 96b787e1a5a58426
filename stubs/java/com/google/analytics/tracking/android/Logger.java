/*
 * Stand-in for the Google Analytics v2 Android SDK's logger settings.
 */
package com.google.analytics.tracking.android;

public class Logger {

    public enum LogLevel { INFO }

    LogLevel level = LogLevel.INFO;

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }
}
