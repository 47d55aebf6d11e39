// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this app from its callers,
// with only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T: each row is inflated from one layout and bound by convert. The rows
 * are, in order: one header row (the views given to setHeaderView), the items, one footer row
 * (the views given to addFooterView) and the load-more row. While the list is empty and an empty
 * view is set, that view is the only row. Positions given to listeners and to remove are indexes
 * into getData(), not adapter positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000222;
    private static final int EMPTY_VIEW = 0x10000333;
    private static final int LOAD_MORE_VIEW = 0x10000444;

    /**
     * The context of the RecyclerView this adapter is bound to (the activity); set before the
     * first convert.
     */
    protected Context mContext;

    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private View emptyView;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView = new PlainLoadMoreView();
    private boolean loadMoreEnabled;
    private int preLoadNumber = 1;
    /** Set by disableLoadMoreIfNotFullPage until the next layout tells whether the page is full. */
    private boolean fullPageCheckPending;

    private RecyclerView recyclerView;

    /**
     * The adapter keeps data itself (not a copy), so later changes to it show on the next
     * notify. null gives an empty list.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one item into the row inflated from the layout.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list (null gives an empty one) and redraws. Load-more, if a listener is set,
     * starts again from its default state.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the last one.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = data.isEmpty();
        data.addAll(newData);
        if (wasEmpty) {
            // the empty view (or nothing) gives way to the rows, the load-more row included
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + data.size() - newData.size(), newData.size());
        }
    }

    /**
     * Removes the item at this index of getData().
     */
    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderLayoutCount() + position);
        }
    }

    /**
     * Puts view in the header row, in place of the one set before.
     */
    public void setHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        if (headerLayout.getChildCount() > 0) {
            headerLayout.removeViewAt(0);
        }
        detach(header);
        headerLayout.addView(header, 0);
        notifyDataSetChanged();
    }

    /**
     * Adds view at the end of the footer row, which comes after the items.
     */
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * The view shown, filling the list, while there are no items.
     */
    public void setEmptyView(View view) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(view);
        emptyLayout.addView(view);
        emptyView = view;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /**
     * Called for clicks on the views each row registers with BaseViewHolder.addOnClickListener.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    // ---- load more ----

    /**
     * Turns load-more on: when a row within getPreLoadNumber() of the end is bound, the load-more
     * row shows its loading view and listener is asked once for more. Setting a listener again
     * also ends a request still running.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        int before = getLoadMoreViewCount();
        boolean changed = loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT;
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (getLoadMoreViewCount() == 1) {
            if (before == 0) {
                notifyItemInserted(getLoadMorePosition());
            } else if (changed) {
                notifyItemChanged(getLoadMorePosition());
            }
        }
    }

    /**
     * As setOnLoadMoreListener(listener), for the list shown in recyclerView.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setOnLoadMoreListener(listener);
    }

    public void setLoadMoreView(LoadMoreView view) {
        view.setLoadMoreStatus(loadMoreView.getLoadMoreStatus());
        loadMoreView = view;
    }

    /**
     * 1 while the load-more row is shown, else 0.
     */
    public int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && loadMoreView.isLoadEndGone()) {
            return 0;
        }
        return 1;
    }

    public int getPreLoadNumber() {
        return preLoadNumber;
    }

    /**
     * How many rows before the end a bind asks for more; 1 (the default) means the load-more row
     * itself. Values below 1 are ignored.
     */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 0) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    /**
     * The last request is done: the next bind near the end asks again.
     */
    public void loadMoreComplete() {
        changeLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /**
     * No more to load: the load-more row shows its end view (or goes when it has none), and asks
     * no more until setNewData or setOnLoadMoreListener.
     */
    public void loadMoreEnd() {
        changeLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    /**
     * The last request failed: the load-more row shows its fail view, and a click on it asks again.
     */
    public void loadMoreFail() {
        changeLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /**
     * Turns load-more off if, after the next layout, all rows fit in the RecyclerView (given to
     * setOnLoadMoreListener or bound to this adapter). Until then no more is asked for.
     */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView rv = recyclerView;
        if (rv == null || getLoadMoreViewCount() == 0) {
            return;
        }
        fullPageCheckPending = true;
        rv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rv.removeOnLayoutChangeListener(this);
                // out of the layout pass before the rows change
                rv.post(() -> checkFullPage(rv));
            }
        });
        rv.requestLayout();
    }

    private void checkFullPage(RecyclerView rv) {
        if (!fullPageCheckPending) {
            return;
        }
        fullPageCheckPending = false;
        if (getLoadMoreViewCount() == 1 && !fillsPage(rv)) {
            int position = getLoadMorePosition();
            loadMoreEnabled = false;
            notifyItemRemoved(position);
        }
    }

    /**
     * True when the rows before the load-more row do not all fit in rv as last laid out.
     */
    private boolean fillsPage(RecyclerView rv) {
        int last = getLoadMorePosition() - 1;
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder end = rv.findViewHolderForAdapterPosition(last);
        if (first == null || end == null) {
            return true;
        }
        return first.itemView.getTop() < rv.getPaddingTop()
                || end.itemView.getBottom() > rv.getHeight() - rv.getPaddingBottom();
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    /**
     * Sets the status and tells the RecyclerView whether the load-more row came, went or changed.
     */
    private void changeLoadMoreStatus(int status) {
        int before = getLoadMoreViewCount();
        if (before == 0) {
            return;
        }
        int position = getLoadMorePosition();
        boolean changed = loadMoreView.getLoadMoreStatus() != status;
        loadMoreView.setLoadMoreStatus(status);
        if (getLoadMoreViewCount() == 0) {
            notifyItemRemoved(position);
        } else if (changed) {
            notifyItemChanged(position);
        }
    }

    /**
     * Called on every bind: a bind within preLoadNumber of the end asks the listener once (after
     * the layout pass, so the listener may change the list).
     */
    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || fullPageCheckPending
                || position < getItemCount() - preLoadNumber
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        final boolean rowBound = position == getLoadMorePosition();
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable ask = () -> {
            if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_LOADING) {
                return;
            }
            if (!rowBound && getLoadMoreViewCount() == 1) {
                notifyItemChanged(getLoadMorePosition());
            }
            listener.onLoadMoreRequested();
        };
        if (recyclerView != null) {
            recyclerView.post(ask);
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(ask);
        }
    }

    private void retryLoadMore() {
        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
            // the rebind of the row asks the listener again
            changeLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (index < data.size()) {
            return ITEM_VIEW;
        }
        return index - data.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOAD_MORE_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(headerLayout);
                break;
            case FOOTER_VIEW:
                view = detach(footerLayout);
                break;
            case EMPTY_VIEW:
                view = detach(emptyLayout);
                break;
            case LOAD_MORE_VIEW:
                view = loadMoreView.createView(parent);
                view.setOnClickListener(v -> retryLoadMore());
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
                break;
        }
        final K holder = newHolder(view);
        holder.adapter = this;
        if (viewType == ITEM_VIEW) {
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case ITEM_VIEW:
                convert(holder, data.get(position - getHeaderLayoutCount()));
                break;
            case LOAD_MORE_VIEW:
                loadMoreView.convert(holder);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the RecyclerView for load-more, and gives the header, footer, empty and load-more
     * rows the full width of a grid.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_VIEW
                            ? itemSpans.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    void dispatchItemChildClick(View view, int adapterPosition) {
        if (onItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    private boolean isEmptyViewShown() {
        return emptyLayout != null && data.isEmpty();
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Takes view out of the parent it is in (a row recycled earlier), so it can be added again.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    // ---- listeners ----

    public interface OnItemClickListener {
        /**
         * position is the index of the clicked item in adapter.getData().
         */
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * view is the clicked child (its id tells which); position is the item's index in
         * adapter.getData().
         */
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * The load-more row used until setLoadMoreView is called, built in code: a spinner with a
     * loading text, a fail text and an end text.
     */
    private static final class PlainLoadMoreView extends LoadMoreView {
        private final int loadingId = View.generateViewId();
        private final int failId = View.generateViewId();
        private final int endId = View.generateViewId();

        @Override
        public View createView(ViewGroup parent) {
            Context context = parent.getContext();
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            FrameLayout row = new FrameLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(pad, pad, pad, pad);
            LinearLayout loading = new LinearLayout(context);
            loading.setId(loadingId);
            loading.setGravity(Gravity.CENTER);
            loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
            TextView loadingText = text(context, "正在加载…", 0);
            loadingText.setPadding(pad, 0, 0, 0);
            loading.addView(loadingText);
            row.addView(loading, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(text(context, "加载失败，点击重试", failId));
            row.addView(text(context, "没有更多了", endId));
            return row;
        }

        private static TextView text(Context context, String text, int id) {
            TextView view = new TextView(context);
            if (id != 0) {
                view.setId(id);
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            return view;
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }
    }
}
