package com.galvino.hardhittercharge.baselibrary.log;

import android.util.Log;

public class ExceptionHelper {
    /**
     * The throwable with its stack trace, as one string for the log.
     */
    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
