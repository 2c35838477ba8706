// Stand-in for android-upload-service's net.gotev.uploadservice.Logger: the level of the upload
// log lines written to logcat.
package net.gotev.uploadservice;

import android.util.Log;

public class Logger {

    public enum LogLevel {
        DEBUG, INFO, ERROR, OFF
    }

    private static LogLevel logLevel = LogLevel.OFF;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    static void log(LogLevel level, String tag, String message) {
        if (level != LogLevel.OFF && level.ordinal() >= logLevel.ordinal()) {
            Log.println(level == LogLevel.ERROR ? Log.ERROR : level == LogLevel.INFO ? Log.INFO : Log.DEBUG, tag, message);
        }
    }
}
