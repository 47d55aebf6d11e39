/*
 * Shows a spline chart of earnings per stat date for a chosen date range and report template.
 * setActivityTitle fills the end date with today and the start date with seven days earlier, then
 * calls getData. initActivityData asks the presenter for the templates; the templates come back
 * through getDetailsRequest, which fills the report dialog. Picking a template (PickerData) or
 * tapping a date field leads to getData, which reads both date TextViews plus templateId and sends
 * them to the presenter. The presenter's result comes back through getMoreStatRequest, which draws
 * the chart.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.widget.ImageView
import android.widget.TextView
import com.aachartmodel.aainfographics.aainfographicsLib.aachartConfiger.AAChartView
import com.example.chartcorekotlin.AAChartConfiger.AAChartModel
import com.example.chartcorekotlin.AAChartConfiger.AAChartType
import com.example.chartcorekotlin.AAChartConfiger.AASeriesElement
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.ui.property.dialog.ReportDialog
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.MoreStatBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.MoreStatPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.MoreStatView
import com.lordalor.lcbsj.cn.ui.property.utils.TimePickUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MoreStatActivity:BaseActivity(),MoreStatView, ReportDialog.Report {



    /**
     * Built on first use; the activity is passed three times as the context, lifecycle owner and
     * MoreStatView callback target the presenter expects.
     */
    protected val presenter: MoreStatPresenter by lazy { MoreStatPresenter(this, this,this) }
    /**
     * One dialog instance lives for the whole activity; each template response refills it through
     * setData rather than creating a new dialog.
     */
    private val reportdialog= ReportDialog(this)
    /**
     * Starts empty and changes only in PickerData; getData sends whatever value it holds with
     * every request.
     */
    private var templateId = ""

    /**
     * Callback from the report dialog: the numeric template is stored as text, then the chart is
     * reloaded using the dates currently shown.
     */
    override fun PickerData(template:Int) { //选择模版后
        templateId = template.toString(); // 选择模板后更改模板id
        getData();
    }

    /**
     * The click handler that opens the dialog is attached here, after the templates have arrived,
     * so the dialog is never shown before setData has run.
     */
    override fun getDetailsRequest(result: List<InvitePartnerDetailsBean.ResultBean>) { //给弹窗赋值
        reportdialog.setData(result);
        ///显示选择报告弹框
        Click.viewClick(findViewById<TextView>(R.id.titleRightText)).subscribe {
            reportdialog.show(supportFragmentManager, "");
        }

    }

    override fun getMoreStatRequest(data: MoreStatBean) {

        val arrayCoordinate = ArrayList<String>()
        val arrayData = ArrayList<Float>()

        // A single index fills both lists, so label i and value i always belong to the same result
        // row.
        for (i in data.getResult().indices){
            arrayCoordinate.add(data.getResult().get(i).getStatDate())
            arrayData.add(data.getResult().get(i).totalAmount.toFloat())
        }
        //将集合反转
        arrayCoordinate.reverse();
        // Both lists are reversed together to keep their pairs matched: a result of [A, B, C] is
        // charted as C, B, A from left to right.
        arrayData.reverse();

        val aaChartModel : AAChartModel = AAChartModel()
            .chartType(AAChartType.Spline)
            .backgroundColor("#ffffff")
            .dataLabelsEnabled(true)
            .yAxisGridLineWidth(0f)
            .xAxisLabelsEnabled(true)
            .yAxisVisible(true)
            .xAxisVisible(true)
            .tooltipValueSuffix("元") //浮动提示框单位后缀
            .categories(arrayCoordinate.toTypedArray())
            .series(arrayOf(
                AASeriesElement()
                    .name("收益")
                    .data(arrayData.toArray())))
        // Drawing with a new model replaces whatever the chart showed for the previous range or
        // template.
        findViewById<AAChartView>(R.id.chartView).aa_drawChartWithChartModel(aaChartModel);

    }


    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text="更多统计"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleRightText).text="选择报告"
        // Uses the same yyyy-MM-dd pattern as getPastDate, so both fields reach the presenter in
        // one format.
        val format = SimpleDateFormat("yyyy-MM-dd")
        findViewById<TextView>(R.id.rebateEndTime).text=format.format(Date())
        findViewById<TextView>(R.id.rebateStartTime).text= getPastDate(7)
        getData()
    }

    /**
     * Subtracts days from the day of year and relies on Calendar's default lenient mode to roll
     * over year ends. For example, on January 3 the day of year becomes 3 - 7 = -4, which
     * normalizes to December 27 of the previous year.
     */
    fun getPastDate(past: Int): String {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - past
        val today = calendar.time
        val result = SimpleDateFormat("yyyy-MM-dd").format(today)
        return result
    }

    override fun initActivityData() {
        presenter.getDetails() //获取模版

        //选择开始时间
        Click.viewClick(findViewById<TextView>(R.id.rebateStartTime)).subscribe {
            // The picked time passed to setTime is ignored; getData rereads the TextView handed to
            // TimePrick instead.
            val timePick = TimePickUtils(object : TimePickUtils.Pick{
                override fun setTime(time: String?) { //得到的时间信息
                    getData()

                }
            })
            timePick.TimePrick(this,findViewById<TextView>(R.id.rebateStartTime))
        }

        //选择结束时间
        Click.viewClick(findViewById<TextView>(R.id.rebateEndTime)).subscribe {
            val timePick = TimePickUtils(object : TimePickUtils.Pick{
                override fun setTime(time: String?) { //得到的时间信息
                   getData()
                }
            })
            timePick.TimePrick(this,findViewById<TextView>(R.id.rebateEndTime))
        }
    }

    /**
     * Always requests with the values currently shown in the two date fields, so it must run after
     * they have been filled.
     */
    fun getData(){
        presenter.getMoreStat(findViewById<TextView>(R.id.rebateStartTime).text.toString(), //开始时间
            findViewById<TextView>(R.id.rebateEndTime).text.toString(), // 结束时间
            templateId)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun openEventBus(): Boolean {
        return false;
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_more_stat
    }


}
