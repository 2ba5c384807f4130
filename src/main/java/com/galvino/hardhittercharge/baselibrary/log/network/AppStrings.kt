package com.galvino.hardhittercharge.baselibrary.log.network

class AppStrings {

    companion object {

        val valueA = ""

        val valueB = ""

        var currentValue: String? = ""

        fun getCurrentValueCopy(): String? {
            return currentValue
        }
    }
}
