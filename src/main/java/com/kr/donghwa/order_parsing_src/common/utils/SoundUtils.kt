/*
 * Plays short sound resources through a SoundPool and speaks text through TextToSpeech, both
 * created in the constructor. play looks up or loads a resource's sample id in soundPoolMap, and
 * tts picks the speak overload for the device API. The TTS language is set to Korean only after
 * onInit reports success, and destroy releases both engines, so no other method should be called
 * after it.
 */
package com.kr.donghwa.order_parsing_src.common.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.speech.tts.TextToSpeech
import com.kr.donghwa.order_parsing_src.R
import java.util.HashMap
import java.util.Locale

class SoundUtils(private val context: Context) : TextToSpeech.OnInitListener {

    private val tts: TextToSpeech

    private val soundPool: SoundPool

    /**
     * Maps a raw resource id to the sample id SoundPool returned for it, so each resource is
     * loaded once.
     */
    private val soundPoolMap: HashMap<Int, Int> = HashMap()

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        soundPool =
            SoundPool.Builder().setMaxStreams(10).setAudioAttributes(audioAttributes).build()

        // This preload is not recorded in soundPoolMap, so a later play(R.raw.order) loads the
        // resource again under a new sample id.
        soundPool.load(context, R.raw.order, 1)

        tts  = TextToSpeech(context, this)
        // Passing this as the listener means onInit runs asynchronously once the engine is ready.
        tts.setPitch(0.8f)
    }

    fun destroy(){
        soundPoolMap.clear()

        soundPool.release()

        tts.stop()
        tts.shutdown()
    }

    private fun load(soundId: Int): Int {
        val sampleId: Int?

        if (!soundPoolMap.containsKey(soundId)) {
            sampleId = soundPool.load(context, soundId, 1)
            // Cached at once, before loading completes, so repeated play calls reuse the id
            // instead of loading again.
            soundPoolMap[soundId] = sampleId
        } else {
            sampleId = soundPoolMap[soundId]
        }

        return sampleId!!
    }

    fun play(soundId: Int) {
        val indexId = soundPoolMap[soundId] ?: load(soundId)

        // play returns 0 while the sample is not ready, which is usual right after load.
        val streamId = soundPool.play(indexId, 1f, 1f, 1, 0, 1f)
        // Not loaded yet: play once loading completes
        if (streamId == 0) {
            // The listener plays indexId whichever sample finished loading, and a newer call
            // replaces an older listener.
            soundPool.setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener { soundPool, sampleId, status ->
                soundPool.play(indexId, 1f, 1f, 1, 0, 1f)
            })
        }
    }

    override fun onInit(status: Int) {
        // Any status other than ERROR counts as success here.
        if (status != TextToSpeech.ERROR) {
            tts.language = Locale.KOREAN
        }
    }

    fun tts(text: String) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(text)
        } else {
            ttsUnder20(text)
        }
    }

    private fun ttsUnder20(text: String) {
        val map = HashMap<String, String>()
        // The pre-21 API takes the utterance id in a parameter map.
        map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "MessageId"
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map)
    }

    private fun ttsGreater21(text: String) {
        // The id is the same for every call on this instance; QUEUE_FLUSH drops any speech still
        // queued.
        val utteranceId = this.hashCode().toString()
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

}
