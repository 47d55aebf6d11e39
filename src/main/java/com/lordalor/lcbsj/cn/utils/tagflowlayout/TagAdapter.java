package com.lordalor.lcbsj.cn.utils.tagflowlayout;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view per item, made by getView, with the positions checked when
 * the tags are shown.
 */
public abstract class TagAdapter<T> {

    /**
     * Told by notifyDataChanged, so the layout makes its tags again.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private final Set<Integer> checkedAtStart = new LinkedHashSet<>();
    private OnDataChangedListener onDataChangedListener;

    /**
     * The context is the caller's own; getView inflates with whatever context it holds.
     */
    public TagAdapter(Context context, List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The view of one tag; parent is the layout it goes into.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when a tap checks the tag at position.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when a tap unchecks the tag at position.
     */
    public void unSelected(int position, View view) {
    }

    /**
     * The positions checked when the tags are next made.
     */
    public void setSelectedList(int... positions) {
        checkedAtStart.clear();
        for (int position : positions) {
            checkedAtStart.add(position);
        }
        notifyDataChanged();
    }

    Set<Integer> getCheckedAtStart() {
        return Collections.unmodifiableSet(checkedAtStart);
    }

    /**
     * Makes the layout build its tags again from the current data.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }
}
