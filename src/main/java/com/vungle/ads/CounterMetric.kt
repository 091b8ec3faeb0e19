/*
 * Holds one nullable long that either accumulates added amounts or stores a wall-clock timestamp;
 * getValue reports 0 while unset, while getBoxedValue exposes the raw null.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.MetricType

/**
 * Counter based tool, value, and timeMarker metrics-collecting
 */
internal class CounterMetric(metricType: MetricType) :
        Metric(metricType) {

    private var value: Long? = null

    override fun getValue(): Long {
        return this.value ?: 0
    }

    fun addValue(valueInput: Long) {
        value = getValue() + valueInput
    }

    fun markTime() {
        value = System.currentTimeMillis()
    }

    fun getBoxedValue(): Long? {
        return value
    }

    fun setValue(boxedValue: Long?) {
        value = boxedValue
    }
}
