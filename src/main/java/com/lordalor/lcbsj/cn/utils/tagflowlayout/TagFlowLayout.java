/*
 * Wraps each adapter view in a CheckableTag frame, so the checked state lives on the frame and
 * reaches the tag view through duplicated parent state. setAdapter and the adapter's
 * notifyDataChanged both go through showTags, which drops every frame and the whole selection and
 * rebuilds them. updateTaps then wires clicks on the current frames, and it runs again whenever a
 * listener changes. The selected set holds child indexes, which equal adapter positions because
 * each position adds exactly one child; toggle keeps that set, the frames' checked states and the
 * adapter's callbacks in step.
 */
package com.lordalor.lcbsj.cn.utils.tagflowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.lordalor.lcbsj.cn.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout whose tags come from a TagAdapter. With auto_select_effect on, a tap checks or
 * unchecks a tag (tag views see it as state_checked), keeping to max_select checked tags
 * (-1: no limit; 1: a new tap moves the check). It is off by default, so rows holding a tag list
 * keep their own clicks.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /**
     * Raw type: the item type is unknown here, which is why the calls into it are unchecked.
     */
    private TagAdapter adapter;
    /**
     * Read from max_select, or -1 when the attribute is absent. setMaxSelectCount changes it
     * without unchecking tags that are already checked.
     */
    private int maxSelect;
    private boolean autoSelectEffect;
    /**
     * Positions in the order they were checked; LinkedHashSet keeps that order in the copies
     * handed out.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        autoSelectEffect = a.getBoolean(R.styleable.TagFlowLayout_auto_select_effect, false);
        a.recycle();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces every tag with the adapter's views; the checked positions start from the adapter's.
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // showTags is registered with the adapter, so its notifyDataChanged rebuilds this
            // layout.
            adapter.setOnDataChangedListener(this::showTags);
        }
        showTags();
    }

    public void setMaxSelectCount(int count) {
        maxSelect = count;
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
        updateTaps();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
        if (listener != null) {
            // Only toggle fires the select listener, so setting one turns auto select on. Passing
            // null leaves auto select as it was.
            autoSelectEffect = true;
        }
        updateTaps();
    }

    @SuppressWarnings("unchecked")
    private void showTags() {
        removeAllViews();
        // The selection is reset on every rebuild. Checks made by tapping are lost unless the
        // adapter's start positions include them.
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            CheckableTag holder = new CheckableTag(getContext());
            // The tag's own params move to the frame, so FlowLayout sees its margins; inside the
            // frame the tag keeps only its width and height.
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                holder.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else {
                holder.setLayoutParams(generateDefaultLayoutParams());
            }
            // The tag view then draws with the frame's state_checked, for instance through a
            // selector background.
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(
                    lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
            // Start positions are taken in adapter order up to maxSelect. With maxSelect 2 and
            // start positions {4, 1, 3}, positions 1 and 3 are checked and 4 is not; positions
            // outside the adapter's range are never reached.
            if (adapter.getCheckedAtStart().contains(i)
                    && (maxSelect < 0 || selected.size() < maxSelect)) {
                holder.setChecked(true);
                selected.add(i);
            }
            addView(holder);
        }
        updateTaps();
    }

    /**
     * Tags take taps only while something uses them; otherwise taps reach the views around.
     */
    private void updateTaps() {
        boolean tappable = autoSelectEffect || onTagClickListener != null;
        for (int i = 0; i < getChildCount(); i++) {
            final CheckableTag holder = (CheckableTag) getChildAt(i);
            // The child index, captured separately for each frame, serves as the adapter position.
            final int position = i;
            // A non-null click listener makes a view clickable, so setClickable must come after it
            // to turn tapping off again when the listener is null.
            holder.setOnClickListener(tappable ? v -> onTap(holder, position) : null);
            holder.setClickable(tappable);
        }
    }

    private void onTap(CheckableTag holder, int position) {
        View tag = holder.getChildAt(0);
        // Toggling runs before the tag click listener, so that listener already sees the new
        // checked state; its boolean result is ignored.
        if (autoSelectEffect) {
            toggle(holder, position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    @SuppressWarnings("unchecked")
    private void toggle(CheckableTag holder, int position) {
        if (holder.isChecked()) {
            holder.setChecked(false);
            selected.remove(position);
            adapter.unSelected(position, holder.getChildAt(0));
        } else if (maxSelect == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            CheckableTag old = (CheckableTag) getChildAt(previous);
            old.setChecked(false);
            selected.clear();
            adapter.unSelected(previous, old.getChildAt(0));
            holder.setChecked(true);
            selected.add(position);
            adapter.onSelected(position, holder.getChildAt(0));
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            holder.setChecked(true);
            selected.add(position);
            adapter.onSelected(position, holder.getChildAt(0));
        } else {
            // A refused tap changes nothing, so the select listener is not called.
            return;
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it leaves the layout's own set alone.
            onSelectListener.onSelected(new LinkedHashSet<>(selected));
        }
    }

    /**
     * Holds one tag view and gives it the checked state through duplicated parent state.
     */
    private static class CheckableTag extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        CheckableTag(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            // refreshDrawableState runs only when the state actually changes.
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is requested so that mergeDrawableStates has room for state_checked.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
