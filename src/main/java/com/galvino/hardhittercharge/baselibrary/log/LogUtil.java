/*
 * Gates Android logging on the static logLevel: debug methods log at 2 or less, info at 3 or less,
 * warn at 4 or less and error at 5 or less. The untagged methods use a fixed tag.
 */
package com.galvino.hardhittercharge.baselibrary.log;

import android.util.Log;

public class LogUtil {
    /**
     * The default of 1 lets every method log, and setting 4 keeps only warn and error.
     */
    public static int logLevel = 1;
    public static void debug(String msg){
        if(logLevel <= 2){
            Log.d("---log---", msg);
        }
    }
    public static void debugWithTag(String tag,String msg){
        if(logLevel <= 2){
            Log.d(tag, msg);
        }
    }
    public static void info(String msg){
        if(logLevel <= 3){
            Log.i("---log---", msg);
        }
    }
    public static void infoWithTag(String tag,String msg){
        if(logLevel <= 3){
            Log.i(tag, msg);
        }
    }
    public static void warn(String msg){
        if(logLevel <= 4){
            Log.w("---log---", msg);
        }
    }
    public static void error(String msg){
        if(logLevel <= 5){
            Log.e("---log---", msg);
        }
    }
    public static void errorWithTag(String tag,String msg){
        if(logLevel <= 5){
            Log.e(tag, msg);
        }
    }
}
