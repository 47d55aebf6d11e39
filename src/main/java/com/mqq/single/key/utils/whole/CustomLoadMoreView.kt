package com.mqq.single.key.utils.whole

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lordalor.lcbsj.cn.R

/**
 * The list footer of SwipeRefreshUtils: loading, failed (tap to retry) and no-more views of
 * custom_view_load_more.
 */
class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.custom_view_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_view
}
