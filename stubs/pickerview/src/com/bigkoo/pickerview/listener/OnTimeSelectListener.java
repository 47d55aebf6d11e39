// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date the user confirmed; v is the view the picker was shown for (none here). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
