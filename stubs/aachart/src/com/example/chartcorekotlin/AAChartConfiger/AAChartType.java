// Stand-in for AAChartCore-Kotlin (com.github.AAChartModel:AAChartCore-Kotlin, not served by any registry): only the members this app calls.
package com.example.chartcorekotlin.AAChartConfiger;

/** The kinds of chart AAChartView draws: a smooth line through the points. */
public enum AAChartType {
    Spline
}
