// Stand-in for AAChartCore-Kotlin (com.github.AAChartModel:AAChartCore-Kotlin, not served by any registry): only the members this app calls.
package com.example.chartcorekotlin.AAChartConfiger;

/** One named series of values (numbers; null leaves a gap). Its fields are read by AAChartView. */
public class AASeriesElement {
    public String name = "";
    public Object[] data = new Object[0];

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }
}
