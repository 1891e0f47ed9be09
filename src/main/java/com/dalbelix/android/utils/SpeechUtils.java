/*
 * Lazily made text-to-speech singleton that speaks through the Android engine, gated by the stored
 * volume setting.
 */
package com.dalbelix.android.utils;

import android.speech.tts.TextToSpeech;

import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.ui.HopeApplication;

import java.util.Locale;

public class SpeechUtils {
    private static SpeechUtils mInstance;
    private TextToSpeech mTextToSpeech;

    private SpeechUtils() {
        // Engine start-up is asynchronous; the Chinese locale is set only if it reports success.
        mTextToSpeech = new TextToSpeech(HopeApplication.getInstance(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                mTextToSpeech.setLanguage(Locale.CHINA);
            }
        });
    }

    public static SpeechUtils getInstence() {
        if (mInstance == null) {
            synchronized (SpeechUtils.class) {
                if (mInstance == null) {
                    mInstance = new SpeechUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 播报文字，语音开关关闭时不播报
     */
    public void startAuto(String text) {
        if (SpManager.getInstence().isVolume()) {
            // QUEUE_FLUSH drops anything still queued or playing, so the newest text interrupts
            // the old.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public void stop() {
        mTextToSpeech.stop();
    }
}
