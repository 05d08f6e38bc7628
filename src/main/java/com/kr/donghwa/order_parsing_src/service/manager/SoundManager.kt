/*
 * Plays the sound for an order event and then speaks an optional message, both through one
 * SoundUtils instance that destroy releases. Either argument may be null, and then that part is
 * skipped.
 */
package com.kr.donghwa.order_parsing_src.service.manager

import android.content.Context

import com.kr.donghwa.order_parsing_src.R
import com.kr.donghwa.order_parsing_src.common.utils.SoundUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundManager(context: Context) {

    private val soundUtils = SoundUtils(context)

    enum class SoundKind {
        Order,
        OrderCancel
    }

    fun destroy() {
        soundUtils.destroy()
    }

    fun sound(soundKind: SoundKind?, message: String?) {
        soundKind?.let {
            val soundId = when (it) {
                SoundKind.Order -> R.raw.order
                SoundKind.OrderCancel -> R.raw.order_cancel
            }

            if (soundId != 0) {
                soundUtils.play(soundId)
            }
        }

        message?.let {
            GlobalScope.launch {
                // The 500 ms delay on a background coroutine lets the sound start before speech
                // begins.
                delay(500)
                soundUtils.tts(it)
            }
        }
    }
}
