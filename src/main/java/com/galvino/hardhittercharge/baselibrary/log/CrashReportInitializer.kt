/*
 * Sets up crash reporting for the app's process, and lets only the main process upload reports.
 * The main process is the one whose name equals the package name.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.content.Context
import android.os.Process
import com.tencent.bugly.crashreport.CrashReport

class CrashReportInitializer {
    companion object {
        @JvmStatic
        fun initialize(context: Context, appId: String) {
            val packageName = context.packageName
            // The name comes from /proc for this PID; a null means the name could not be read.
            val readProcessName = ProcessNameReader.readProcessName(Process.myPid())
            val userStrategy = CrashReport.UserStrategy(context)
            // Only upload crash reports from the main process
            userStrategy.setUploadProcess(readProcessName == null || readProcessName == packageName)
            CrashReport.initCrashReport(context, appId, false, userStrategy)
        }
    }
}
