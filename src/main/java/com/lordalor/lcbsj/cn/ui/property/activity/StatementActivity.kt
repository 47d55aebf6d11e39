/*
 * Earnings-report screen: it shows sales totals and a per-day table, and exports one selected
 * report to an .xls file. initActivityData logs an analytics event and requests the statement.
 * getStatementRequest fills four summary labels and the SmartTable, and gives the export dialog
 * the list of dates. Tapping the right title text opens that dialog, and a choice arrives in
 * TimeClickListener, which stores it in exceleName and requests the export. getExportRequest then
 * writes the file once storage permission is granted, so exceleName must already hold the choice
 * when the export result arrives.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import com.bin.david.form.core.SmartTable
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.dialog.ExcelDialog
import com.lordalor.lcbsj.cn.ui.property.dialog.ExcelOperDialog
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.StatementBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.StatementPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.StatementView
import com.lordalor.lcbsj.cn.ui.property.utils.ExcelUtil
import com.lordalor.lcbsj.cn.ui.property.utils.ExcleUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.utils.Click
import java.io.File
import java.text.DecimalFormat

class StatementActivity : BaseActivity(), StatementView, ExcelDialog.Excel {



    /**
     * Last value picked in the export dialog; it becomes the file's base name, so a pick "X"
     * writes ".../报告报表/X.xls".
     */
    var exceleName:String = ""
    /**
     * A single instance is kept, so the date list passed in getStatementRequest is the one shown
     * when the export button is tapped.
     */
    private val exceldialog = ExcelDialog(this)
    override fun TimeClickListener(get: String) {
        exceleName = get
        presenter.getExport(get)
    }

    override fun getExportRequest(data: ExportReportByDayBean) {
        exportExcel(data.result)
    }

    fun exportExcel(result:List<ExportReportByDayBean.ResultBean>){
        // The sheet is only written in the granted callback; no denial path is handled here.
        UserPermissions.userSD(this,object : UserPermissions.MemoryReadPermissionsFace{
            override fun requestPermissionsFaceSucceed() {
                val file:File = File(getSDPath() +"/报告报表")
                makeDir(file)
                // Six header titles passed to initExcel in this column order.
                val ss = arrayOf("报告名称","报告编号","查询时间","查询用户名称","用户手机号","用户身份证号")
                val s = getSDPath() +"/报告报表/"+exceleName+".xls"
                ExcelUtil.initExcel(s,ss)
                // Inside the anonymous callback object, a plain this would be the callback, so the
                // activity is named explicitly.
                ExcelUtil.writeObjListToExcel(result,s,this@StatementActivity)
                val dialog = ExcelOperDialog()
                dialog.setFile(s)
                dialog.show(supportFragmentManager,"")
            }
        })
    }

    /**
     * Creates missing ancestors first, recursing up to the first parent that exists and then
     * making each level on the way down. The mkdir result is ignored, so an existing folder is
     * left as it is.
     */
    fun makeDir(dir:File){
        if (!dir.parentFile.exists()){
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    private fun getSDPath():String{
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED   //判断sd卡是否存在
        if (sdCardExist)
        {
            sdDir = getExternalFilesDir(null)//the app's own folder: writable without legacy storage on API 29+
        }
        // When external storage is not mounted, the app's internal files folder is used.
        return (sdDir ?: filesDir).toString()
    }

    override fun getStatementRequest(data: StatementBean) {
        val result = data.result
        // The "0.00" pattern always gives two decimals, so 12.5 shows as "12.50".
        val format = DecimalFormat("0.00")
        findViewById<TextView>(R.id.neijiNum).text = "累计销售数量\n${result.totalCount}份"
        findViewById<TextView>(R.id.neijixiaoshou).text = "累计销售额\n${format.format(result.totalAmount)}元"
        findViewById<TextView>(R.id.todayCount).text = "今日销售数量\n${result.todayCount}份"
        findViewById<TextView>(R.id.todayAmount).text = "今日销售额\n${format.format(result.todayAmount)}元"



        val dayList = data.result.dayList
        val dbList = ArrayList<ExcleUtils.DayListBean>()
        val timeList=ArrayList<String>()
        // Builds two parallel lists from dayList: the dates for the dialog, and table rows with
        // the count and amounts turned into strings. With an empty dayList the range 0..-1 is
        // empty and both lists stay empty.
        for (i in 0..dayList.size-1){
            timeList.add(dayList.get(i).statDate)
            dbList.add(ExcleUtils.DayListBean(dayList.get(i).statDate,dayList.get(i).template_name,
                    "${dayList[i].totalCount}",dayList[i].totalAmount.toString(),
                    dayList[i].query_price.toString()))
        }
        exceldialog.setData(timeList)
        ExcleUtils.setExcle(findViewById<SmartTable<ExcleUtils.DayListBean>>(R.id.table),dbList)
    }

    /**
     * Created lazily on its first use in initActivityData; the activity fills all three
     * constructor slots.
     */
    protected val presenter:StatementPresenter by lazy {
        StatementPresenter(this,this,this)
    }

    override fun getActivityLayout(): Int = R.layout.activity_statement

    override fun openEventBus(): Boolean  = false

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "收益报表"
        findViewById<android.widget.ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleRightText).text = "导出报告"
    }

    override fun initActivityData() {
        //报表页面
        MobclickAgent.onEvent(this,"000000011","收益报表" )
        presenter.getStatement()
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }

        Click.viewClick(findViewById<TextView>(R.id.baobiao)).subscribe { intentUtils.intentMoreStatActivity() }

        // Opens the date picker; export starts only after a date is chosen there.
        Click.viewClick(findViewById<TextView>(R.id.titleRightText)).subscribe { exceldialog.show(supportFragmentManager,"") }
    }

}
