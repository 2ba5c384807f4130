/*
 * Holds shared companion state: two empty base URLs and a mutable currentValue, which
 * getCurrentValueCopy returns unchanged.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

class AppStrings {

    companion object {

        val bookBaseUrl = ""

        val weatherBaseUrl = ""

        var currentValue: String? = ""

        fun getCurrentValueCopy(): String? {
            return currentValue
        }
    }
}
