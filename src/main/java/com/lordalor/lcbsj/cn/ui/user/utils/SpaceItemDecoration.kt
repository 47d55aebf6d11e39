package com.lordalor.lcbsj.cn.ui.user.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid: space pixels between columns and between rows, none on
 * the outer edges. itemSize is the grid's column count.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    private var space = 0
    private var itemSize = 1

    fun setSpace(space: Int) {
        this.space = space
    }

    fun setItemSize(itemSize: Int) {
        this.itemSize = if (itemSize > 0) itemSize else 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % itemSize
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = space * column / itemSize
        outRect.right = space - space * (column + 1) / itemSize
        if (position >= itemSize) {
            outRect.top = space
        }
    }
}
