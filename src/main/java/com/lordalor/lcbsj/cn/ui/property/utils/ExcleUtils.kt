package com.lordalor.lcbsj.cn.ui.property.utils

import com.bin.david.form.annotation.SmartColumn
import com.bin.david.form.core.SmartTable

/**
 * 收益报表: the per-day sales table.
 */
object ExcleUtils {

    /**
     * One table row; the columns are drawn in the order of their ids. The two texts from the
     * server may be missing.
     */
    @com.bin.david.form.annotation.SmartTable
    class DayListBean(
        @field:SmartColumn(id = 1, name = "日期") val statDate: String?,
        @field:SmartColumn(id = 2, name = "报告名称") val template_name: String?,
        @field:SmartColumn(id = 3, name = "销售数量") val totalCount: String,
        @field:SmartColumn(id = 4, name = "销售额") val totalAmount: String,
        @field:SmartColumn(id = 5, name = "单价") val query_price: String
    )

    fun setExcle(table: SmartTable<DayListBean>, list: List<DayListBean>) {
        table.setData(list)
    }
}
