// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by any registry): only the members this app calls.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain table view. setData takes rows of a class whose fields carry @SmartColumn: it draws the
 * class's @SmartTable name as a title, a header row of the column names, then one row per item with
 * each column's field value as text, in a grid of lines.
 */
public class SmartTable<T> extends View {
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint();
    private final float pad;
    private String title = "";
    private final List<String[]> rows = new ArrayList<>();

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.DKGRAY);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        line.setColor(Color.LTGRAY);
        pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /** Shows data, one row per item (an empty list shows the header alone). */
    public void setData(List<T> data) {
        rows.clear();
        title = "";
        if (data != null && !data.isEmpty()) {
            Class<?> type = data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table = type.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) title = table.name();
            List<Field> columns = new ArrayList<>();
            for (Field f : type.getDeclaredFields()) {
                if (f.getAnnotation(SmartColumn.class) != null) columns.add(f);
            }
            Collections.sort(columns, (a, b) -> a.getAnnotation(SmartColumn.class).id() - b.getAnnotation(SmartColumn.class).id());
            String[] header = new String[columns.size()];
            for (int c = 0; c < header.length; c++) header[c] = columns.get(c).getAnnotation(SmartColumn.class).name();
            rows.add(header);
            for (T item : data) {
                String[] row = new String[columns.size()];
                for (int c = 0; c < row.length; c++) {
                    try {
                        columns.get(c).setAccessible(true);
                        Object value = columns.get(c).get(item);
                        row[c] = value == null ? "" : String.valueOf(value);
                    } catch (IllegalAccessException e) {
                        row[c] = "";
                    }
                }
                rows.add(row);
            }
        }
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return text.getFontSpacing() + 2 * pad;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lines = rows.size() + (title.isEmpty() ? 0 : 1);
        int height = (int) Math.ceil(lines * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Every row is drawn at once, and columns are widened in proportion to fill the view. The
     * library's table can also scroll and zoom; this stub does neither.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = rowHeight();
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getPaddingTop();
        float baseline = pad - text.ascent();
        if (!title.isEmpty()) {
            canvas.drawText(title, left + (width - text.measureText(title)) / 2, y + baseline, text);
            y += h;
        }
        if (rows.isEmpty()) return;
        int columns = rows.get(0).length;
        float[] widths = new float[columns];
        float total = 0;
        for (int c = 0; c < columns; c++) {
            for (String[] row : rows) widths[c] = Math.max(widths[c], text.measureText(row[c]) + 2 * pad);
            total += widths[c];
        }
        float stretch = total < width && total > 0 ? width / total : 1f;
        float top = y;
        for (String[] row : rows) {
            float x = left;
            for (int c = 0; c < columns; c++) {
                float w = widths[c] * stretch;
                canvas.drawText(row[c], x + (w - text.measureText(row[c])) / 2, y + baseline, text);
                x += w;
            }
            canvas.drawLine(left, y, x, y, line);
            y += h;
        }
        float x = left;
        canvas.drawLine(left, y, left + total * stretch, y, line);
        for (int c = 0; c <= columns; c++) {
            canvas.drawLine(x, top, x, y, line);
            if (c < columns) x += widths[c] * stretch;
        }
    }
}
