package com.galvino.hardhittercharge.baselibrary.log.network

import i.a0
import i.b0
import i.e_2

class EmptySource : a0 {

    override fun b(): b0 {
        return b0()
    }

    override fun w(sink: e_2, byteCount: Long): Long {
        return -1L
    }

    override fun close() {
    }
}
