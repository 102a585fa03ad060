package com.fenlaza.toncab.utils;

import android.os.Handler;
import android.os.Looper;

/** Calls onRepeatPerfrom one interval after each setTimerForRepeat while started, so calls never overlap. */
public class RepeatTimerManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RepeatTimerManagerCallBack callBack;
    private final long repeatMillis;
    private boolean isRunning;
    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning)
                callBack.onRepeatPerfrom();
        }
    };

    public RepeatTimerManager(RepeatTimerManagerCallBack callBack, long repeatMillis) {
        this.callBack = callBack;
        this.repeatMillis = repeatMillis;
    }

    public void startRepeatCall() {
        isRunning = true;
        setTimerForRepeat();
    }

    /** Schedules the next call one interval from now, replacing a pending one; ignored while stopped. */
    public void setTimerForRepeat() {
        handler.removeCallbacks(repeatRunnable);
        if (isRunning)
            handler.postDelayed(repeatRunnable, repeatMillis);
    }

    public void stopRepeatCall() {
        isRunning = false;
        handler.removeCallbacks(repeatRunnable);
        callBack.onStopRepeatPerfrom();
    }

    public interface RepeatTimerManagerCallBack {
        void onRepeatPerfrom();

        void onStopRepeatPerfrom();
    }
}
