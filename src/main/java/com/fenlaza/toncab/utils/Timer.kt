/*
 * Calls onTick on the main dispatcher with milliseconds elapsed since start, pausing timerDelay
 * between calls until stopped. start does nothing while running; after stop, the next start counts
 * from zero again.
 */
package com.fenlaza.toncab.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer(private val timerDelay: Long, private val onTick: (Long) -> Unit) {
    private var startTime: Long = 0
    private var running = false
    private var job: Job? = null

    val isRunning: Boolean
        get() = running

    fun start() {
        if (!running) {
            startTime = System.currentTimeMillis()
            running = true
            job = CoroutineScope(Dispatchers.Main).launch {
                while (running) {
                    val currentTime = System.currentTimeMillis()
                    // Wall-clock based: started at 1000 and ticking at 1500 reports 500; the first
                    // tick reports about 0.
                    val elapsedTime = currentTime - startTime
                    onTick(elapsedTime)
                    delay(timerDelay)
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        // Cancelling the job ends a pending delay at once; clearing running also lets start work
        // again.
        running = false
    }
}
