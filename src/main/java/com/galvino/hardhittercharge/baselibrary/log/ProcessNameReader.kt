/*
 * Reads a process's name from /proc/<pid>/cmdline. It returns null when the file cannot be read or
 * is empty.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class ProcessNameReader {
    companion object {
        fun readProcessName(pid: Int): String? {
            var reader: BufferedReader? = null

            try {
                reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                // cmdline holds NUL-separated arguments with no newline, so readLine returns the
                // whole content, or null at end of file.
                var processName = reader.readLine()
                if (!TextUtils.isEmpty(processName)) {
                    // Trimming every character up to a space also strips the trailing NUL bytes,
                    // along with any spaces.
                    processName = processName.trim { it <= ' ' }
                }
                return processName
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return null
        }
    }
}
