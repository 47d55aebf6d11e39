package com.lordalor.lcbsj.cn.ui.property.utils

import android.content.Context
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.io.File
import jxl.Workbook
import jxl.format.Alignment
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont

/**
 * 报告报表导出: an .xls with one sheet, a header row, then one row per report.
 */
object ExcelUtil {

    /**
     * Creates (or replaces) the file at filePath with the header row colName.
     */
    fun initExcel(filePath: String, colName: Array<String>) {
        try {
            val workbook = Workbook.createWorkbook(File(filePath))
            val sheet = workbook.createSheet("报告报表", 0)
            val format = WritableCellFormat(WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD))
            format.alignment = Alignment.CENTRE
            for (col in colName.indices) {
                sheet.addCell(Label(col, 0, colName[col], format))
                sheet.setColumnView(col, 20)
            }
            workbook.write()
            workbook.close()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.Tips("报表创建失败")
        }
    }

    /**
     * Writes the reports below the header row of the file initExcel made, in the header's column
     * order: name, number, query time, user name, phone, ID number.
     */
    fun writeObjListToExcel(list: List<ExportReportByDayBean.ResultBean>, filePath: String, context: Context) {
        try {
            val file = File(filePath)
            val book = Workbook.getWorkbook(file)
            val workbook = Workbook.createWorkbook(file, book)
            val sheet = workbook.getSheet(0)
            for (row in list.indices) {
                val bean = list[row]
                val cells = arrayOf(bean.templateName, bean.reportId, bean.createDate, bean.name, bean.mobile, bean.cardNo)
                for (col in cells.indices) {
                    sheet.addCell(Label(col, row + 1, cells[col] ?: ""))
                }
            }
            workbook.write()
            workbook.close()
            book.close()
        } catch (e: Exception) {
            e.printStackTrace()
            android.widget.Toast.makeText(context, "报表导出失败", android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
