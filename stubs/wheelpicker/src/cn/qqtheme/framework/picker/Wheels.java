// Stand-in for WheelPicker (cn.qqtheme.framework:WheelPicker 1.5.x, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** The parts the pickers share: a wheel of texts, and a dialog with cancel and submit. */
final class Wheels {
    private Wheels() {
    }

    /** A wheel of values, with its weight in a row of wheels. */
    static NumberPicker wheel(Activity activity, String[] values, int selected, boolean wrap) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        setValues(wheel, values, selected, wrap);
        return wheel;
    }

    /** Puts values on the wheel (one empty row if there are none) and turns it to selected. */
    static void setValues(NumberPicker wheel, String[] values, int selected, boolean wrap) {
        if (values.length == 0) values = new String[]{""};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(wrap);
    }

    /** Text colour and size (sp) of a wheel, where the platform lets them be set; 0 keeps the default. */
    static void style(NumberPicker wheel, int textColor, int textSize) {
        if (Build.VERSION.SDK_INT < 29) return;
        if (textColor != 0) wheel.setTextColor(textColor);
        if (textSize > 0) wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                wheel.getResources().getDisplayMetrics()));
    }

    /** Shows content in a dialog; submit runs onSubmit, cancel only closes. Colours of 0 keep the default. */
    static void show(Activity activity, View content, boolean canceledOnTouchOutside,
                     int cancelTextColor, int submitTextColor, Runnable onSubmit) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> onSubmit.run())
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (cancel != null && cancelTextColor != 0) cancel.setTextColor(cancelTextColor);
        if (submit != null && submitTextColor != 0) submit.setTextColor(submitTextColor);
    }
}
