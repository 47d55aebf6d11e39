// Stand-in for AAChartCore-Kotlin (com.github.AAChartModel:AAChartCore-Kotlin, not served by any registry): only the members this app calls.
package com.aachartmodel.aainfographics.aainfographicsLib.aachartConfiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.chartcorekotlin.AAChartConfiger.AAChartModel;
import com.example.chartcorekotlin.AAChartConfiger.AASeriesElement;

/**
 * Draws the chart of a model on a Canvas: its background, the axes, grid lines and labels it asks for,
 * and each series as a smooth line through its points, with the values above them when asked and the
 * series names along the top.
 */
public class AAChartView extends View {
    private static final int[] COLORS = {0xff1e90ff, 0xffef476f, 0xff06d6a0, 0xffffd066};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private AAChartModel model;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /** Shows model's chart in place of the last one. */
    public void aa_drawChartWithChartModel(AAChartModel model) {
        this.model = model;
        invalidate();
    }

    /**
     * This stub draws a plain line chart on a Canvas itself and ignores chartType and
     * tooltipValueSuffix. AAChartCore's AAChartView is a WebView that renders the chart through
     * Highcharts in JavaScript, with tooltips.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) return;
        try {
            canvas.drawColor(Color.parseColor(model.backgroundColor));
        } catch (RuntimeException e) {
            canvas.drawColor(Color.WHITE);
        }
        float textH = paint.getFontSpacing();
        float left = 40 * dp, right = getWidth() - 16 * dp, top = 8 * dp + 2 * textH, bottom = getHeight() - 8 * dp - textH;
        if (right <= left || bottom <= top) return;

        int points = model.categories.length;
        float min = 0, max = 0;
        for (AASeriesElement s : model.series) {
            points = Math.max(points, s.data.length);
            for (Object v : s.data) {
                if (v instanceof Number) {
                    min = Math.min(min, ((Number) v).floatValue());
                    max = Math.max(max, ((Number) v).floatValue());
                }
            }
        }
        if (max == min) max = min + 1;
        float step = points > 1 ? (right - left) / (points - 1) : 0;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        if (model.yAxisGridLineWidth > 0) {
            paint.setStrokeWidth(model.yAxisGridLineWidth * dp);
            paint.setColor(Color.LTGRAY);
            for (int i = 0; i <= 4; i++) canvas.drawLine(left, top + (bottom - top) * i / 4, right, top + (bottom - top) * i / 4, paint);
            paint.setColor(Color.GRAY);
        }
        paint.setStrokeWidth(dp);
        if (model.xAxisVisible) canvas.drawLine(left, bottom, right, bottom, paint);
        if (model.yAxisVisible) {
            canvas.drawLine(left, top, left, bottom, paint);
            for (int i = 0; i <= 4; i++) {
                String label = label(max - (max - min) * i / 4);
                canvas.drawText(label, left - 4 * dp - paint.measureText(label), top + (bottom - top) * i / 4 + textH / 3, paint);
            }
        }
        if (model.xAxisLabelsEnabled && model.categories.length > 0) {
            float widest = 0;
            for (String c : model.categories) widest = Math.max(widest, paint.measureText(c) + 4 * dp);
            int every = step > 0 ? Math.max(1, (int) Math.ceil(widest / step)) : 1;
            for (int i = 0; i < model.categories.length; i += every) {
                float x = left + step * i - paint.measureText(model.categories[i]) / 2;
                canvas.drawText(model.categories[i], x, bottom + textH, paint);
            }
        }

        float legendX = left;
        for (int s = 0; s < model.series.length; s++) {
            AASeriesElement series = model.series[s];
            int color = COLORS[s % COLORS.length];
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(series.name, legendX, 8 * dp + textH, paint);
            legendX += paint.measureText(series.name) + 16 * dp;

            Path path = new Path();
            boolean started = false;
            float px = 0, py = 0;
            for (int i = 0; i < series.data.length; i++) {
                if (!(series.data[i] instanceof Number)) {
                    started = false;
                    continue;
                }
                float value = ((Number) series.data[i]).floatValue();
                float x = left + step * i, y = bottom - (value - min) / (max - min) * (bottom - top);
                if (!started) path.moveTo(x, y);
                else path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                started = true;
                px = x;
                py = y;
                canvas.drawCircle(x, y, 3 * dp, paint);
                if (model.dataLabelsEnabled) {
                    String label = label(value);
                    canvas.drawText(label, x - paint.measureText(label) / 2, y - 6 * dp, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            canvas.drawPath(path, paint);
        }
    }

    private static String label(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100f);
    }
}
