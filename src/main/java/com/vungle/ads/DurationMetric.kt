/*
 * Measures milliseconds between markStart and markEnd, kept in the inherited first and second
 * values; a missing mark is replaced by the current time.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.MetricType

/**
 * Interval based tool, value, and timeMarker metrics-collecting
 */
internal open class DurationMetric(metricType: MetricType) :
        TwoValuesMetric(metricType) {

    open fun markStart() {
        valueFirst = getCurrentTime()
    }

    open fun markEnd() {
        valueSecond = getCurrentTime()
    }

    private fun getCurrentTime(): Long = System.currentTimeMillis()

    fun calculateIntervalDuration(): Long {
        // With only markStart called, this gives time elapsed so far.
        val end: Long = valueSecond ?: getCurrentTime()
        val start: Long = valueFirst ?: getCurrentTime()

        return end -  start
    }

    override fun getValue(): Long = calculateIntervalDuration()
}
