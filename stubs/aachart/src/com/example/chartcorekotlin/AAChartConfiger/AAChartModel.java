// Stand-in for AAChartCore-Kotlin (com.github.AAChartModel:AAChartCore-Kotlin, not served by any registry): only the members this app calls.
package com.example.chartcorekotlin.AAChartConfiger;

/**
 * What a chart shows and how: built by chained calls, drawn by AAChartView. Its fields are read there;
 * the tooltip suffix is kept, but this plain chart has no tooltip.
 */
public class AAChartModel {
    public AAChartType chartType = AAChartType.Spline;
    public String backgroundColor = "#ffffff";
    public boolean dataLabelsEnabled;
    public float yAxisGridLineWidth = 1f;
    public boolean xAxisLabelsEnabled = true;
    public boolean yAxisVisible = true;
    public boolean xAxisVisible = true;
    public String tooltipValueSuffix = "";
    public String[] categories = new String[0];
    public AASeriesElement[] series = new AASeriesElement[0];

    public AAChartModel chartType(AAChartType chartType) {
        this.chartType = chartType;
        return this;
    }

    /** A colour as "#rrggbb". */
    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Whether each point's value is written above it. */
    public AAChartModel dataLabelsEnabled(boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    /** Width of the horizontal grid lines in dp; 0 draws none. */
    public AAChartModel yAxisGridLineWidth(float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    /** Whether the categories are written under the x axis. */
    public AAChartModel xAxisLabelsEnabled(boolean xAxisLabelsEnabled) {
        this.xAxisLabelsEnabled = xAxisLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisVisible(boolean yAxisVisible) {
        this.yAxisVisible = yAxisVisible;
        return this;
    }

    public AAChartModel xAxisVisible(boolean xAxisVisible) {
        this.xAxisVisible = xAxisVisible;
        return this;
    }

    public AAChartModel tooltipValueSuffix(String tooltipValueSuffix) {
        this.tooltipValueSuffix = tooltipValueSuffix;
        return this;
    }

    /** The x-axis labels, one per point. */
    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
