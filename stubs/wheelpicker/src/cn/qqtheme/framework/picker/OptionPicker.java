// Stand-in for WheelPicker (cn.qqtheme.framework:WheelPicker 1.5.x, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog with one wheel of texts. Submit reports the index and text on the wheel; cancel reports
 * nothing. The wheel draws no divider, shadow or top line, so those settings change nothing here.
 */
public class OptionPicker {
    /** Told the index and text of the option the user submitted. */
    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private OnOptionPickListener listener;
    private boolean canceledOnTouchOutside = true;
    private boolean cycleDisable;
    private int selectedIndex;
    private int textSize;
    private int textColor;
    private int cancelTextColor;
    private int submitTextColor;
    private float dividerRatio;
    private float lineSpaceMultiplier;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** With cycling disabled the wheel stops at both ends. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** In sp. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public int getSubmitTextColor() {
        return submitTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public float getDividerRatio() {
        return dividerRatio;
    }

    public void setDividerRatio(float dividerRatio) {
        this.dividerRatio = dividerRatio;
    }

    public float getLineSpaceMultiplier() {
        return lineSpaceMultiplier;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    public void setOffset(int offset) {
    }

    public void setShadowColor(int color) {
    }

    public void setShadowColor(int color, int alpha) {
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    public void setDividerVisible(boolean visible) {
    }

    public void show() {
        final NumberPicker wheel = Wheels.wheel(activity, items, selectedIndex, !cycleDisable);
        Wheels.style(wheel, textColor, textSize);
        LinearLayout row = new LinearLayout(activity);
        row.addView(wheel);
        Wheels.show(activity, row, canceledOnTouchOutside, cancelTextColor, submitTextColor, () -> {
            if (listener != null && items.length > 0) listener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
        });
    }
}
