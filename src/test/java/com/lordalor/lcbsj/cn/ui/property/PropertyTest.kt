/*
 * Tests the assets area of the app under Robolectric against a scripted server. Each test stores a
 * logged-in user in shared preferences, then reaches the assets dashboard through `team()` and
 * taps through to the detail, freeze, report, chart, partner and pricing screens. Each step checks
 * the fields of the requests the screen sends and the texts it renders. A test that changes a
 * server answer with `server.answer` does so before opening the screen that loads it, because the
 * screens request their data as they open. `open` and `opened` clear the app's queue of started
 * activities before each tap, so the intent they return belongs to that tap.
 */
package com.lordalor.lcbsj.cn.ui.property

import com.lordalor.lcbsj.cn.ui.property.activity.*
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aachartmodel.aainfographics.aainfographicsLib.aachartConfiger.AAChartView
import com.bin.david.form.core.SmartTable
import com.example.chartcorekotlin.AAChartConfiger.AAChartModel
import com.flyco.tablayout.CommonTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.home.activity.ReportSpreadActivity
import com.lordalor.lcbsj.cn.ui.home.fragment.NewHomeFragment
import com.lordalor.lcbsj.cn.ui.property.dialog.ExcelDialog
import com.lordalor.lcbsj.cn.ui.property.dialog.ExcelOperDialog
import com.lordalor.lcbsj.cn.ui.property.dialog.GeneralizeDialog
import com.lordalor.lcbsj.cn.ui.property.dialog.ReportDialog
import com.lordalor.lcbsj.cn.ui.share.ShareDialog
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.time.Duration
import jxl.Workbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * My assets: from the user tab's assets button, against the stand-in server. The screens of
 * earlier tests, alive under Robolectric, are taken off the event bus and the app's stack of screens first.
 */
class PropertyTest : AppTest() {

    @Test
    fun theDashboardShowsTheTotalsAndEachTileOpensItsScreen() {
        // `team()` returns only after the dashboard's team-info and sales loads were requested, so
        // the totals below are already filled in.
        val team = team()
        assertTrue(texts(team).containsAll(listOf("320.50", "120.50", "今日收入\n10.00", "88.00", "2", "12份", "358.50元", "30.00")))
        assertEquals(View.VISIBLE, team.findViewById<View>(R.id.freezeLayout).visibility)
        // Maps each tile id to the activity its tap must start. The map keeps insertion order, so
        // the freeze tile comes last.
        val tiles = mapOf(R.id.shouruDetails to ParticularsActivity::class.java, R.id.tuikuanDetails to RefundDetailsActivity::class.java,
            R.id.zhichuDetails to DisburseDetailsActivity::class.java, R.id.yejiLayout to StatementActivity::class.java,
            R.id.hehuorenLayout to MyPartnerActivity::class.java, R.id.freezeLayout to FreezeActivity::class.java)
        // Each tap goes through `opened`, which clears earlier started activities first, so each
        // intent compared is that tile's own.
        val started = tiles.map { (id, cls) -> opened(team, id).also { assertEquals(cls.name, it.component!!.className) } }
        // `started.last()` is the freeze tile's intent, which must carry the account id rather
        // than the user id.
        assertEquals("3001", started.last().getStringExtra("accountId"))
        // The withdraw button passes the bonus as a string, but the balance button passes
        // `useMoney` as a double. The 0.0 default with a 0.0 delta fails if that extra is missing.
        assertEquals("120.50", opened(team, R.id.tixianBtn).getStringExtra("bonusMoney"))
        assertEquals(88.0, opened(team, R.id.myBLayout).getDoubleExtra("useMoney", 0.0), 0.0)
    }

    @Test
    fun theFreezeRowStaysHiddenWithoutFrozenMoney() {
        // A frozen sum of "0" in place of "30.00" must hide the freeze row. The answer is set
        // before `team()` because the dashboard loads on opening.
        server.answer("business-user/team-info", data("business-user/team-info").replace("\"30.00\"", "\"0\""))
        assertEquals(View.GONE, team().findViewById<View>(R.id.freezeLayout).visibility)
    }

    @Test
    fun incomeDetailFiltersByChipWithItsCountAndPages() {
        server.answer("distribution/distribution-by-type", data("distribution/distribution-by-type").let { page ->
            val row = Regex("\\{\"money\":12.5[^}]*\\}").find(page)!!.value
            // Swaps the whole list for ten copies of that row, which is enough for scrolling to
            // the end to ask for a next page. The greedy `.*` reaches the last `]` on the line.
            page.replace(Regex("\"dataList\":\\[.*\\]"), "\"dataList\":[" + List(10) { row }.joinToString(",") + "]")
        })
        val page = open(team(), R.id.shouruDetails, ParticularsActivity::class.java)
        val first = request("distribution/distribution-by-type")
        // The first load asks for page 1 of type 0 for the logged-in company.
        assertEquals(listOf("2001", "1", "0"), listOf(first.field("companyId"), first.field("pageNo"), first.field("type")))
        assertTrue(texts(page).containsAll(listOf("直推报告", "2024-05-02  10:20:30", "张三")))
        click(page.findViewById(R.id.searchBtn))
        val chips = page.findViewById<RecyclerView>(R.id.searchText)
        // Each chip label carries its count from the server. The last one is the sum of the
        // others: 3+2+1+4 = 10.
        assertEquals(listOf("直推报告(3)笔", "合伙人推报告(2)笔", "活动红包(1)笔", "扣款(4)笔", "全部(10)笔"), texts(chips))
        click(chips.getChildAt(3))
        // Tapping the fourth chip (index 3) reloads with type 11, seen as the second request to
        // that path.
        assertEquals("11", requests("distribution/distribution-by-type", 2).field("type"))
        // The search button takes over the chosen chip's label.
        assertEquals("扣款(4)笔", page.findViewById<TextView>(R.id.searchBtn).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.particularsList)
        // Scrolling to the last of the ten rows must ask for page 2 and keep type 11, so paging
        // keeps the filter.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val next = requests("distribution/distribution-by-type", 3)
        assertEquals(listOf("2", "11"), listOf(next.field("pageNo"), next.field("type")))
    }

    @Test
    fun refundAndSpendingDetailsShowTheStatusAndTypeTextsTheCodeMaps() {
        // One dashboard serves both detail screens. Each `open` clears the started activities
        // before its tap.
        val team = team()
        val refunds = open(team, R.id.tuikuanDetails, RefundDetailsActivity::class.java)
        val sent = request("user/listRefundByUserId")
        assertEquals(listOf("1001", "1"), listOf(sent.field("userId"), sent.field("pageNo")))
        // Refund rows show texts mapped from status and type codes, together with the prefixed
        // project, customer and reason fields.
        assertTrue(texts(refunds).containsAll(listOf("申请中", "退款项目：查询报告", "服务对象:李四", "拒绝", "退款项目：B2C购买客户", "退款原因:已使用服务")))
        val spending = open(team, R.id.zhichuDetails, DisburseDetailsActivity::class.java)
        // The spending list is requested by user id only.
        assertEquals("1001", request("distribution/listConsumeByUserId").field("userId"))
        assertTrue(texts(spending).containsAll(listOf("升级VIP", "金额:99.0", "购买B2C服务", "时间:2024-05-01  09:00:00")))
    }

    @Test
    fun aFrozenSumIsAppealedWithAChosenVideo() {
        val freeze = open(team(), R.id.freezeLayout, FreezeActivity::class.java)
        // The freeze log is requested by account id, not user id, starting at page 1.
        assertEquals(listOf("3001", "1"), request("business-user/listFreezeLog").let { listOf(it.field("accountId"), it.field("pageNo")) })
        assertTrue(texts(freeze).containsAll(listOf("已冻结", "客户投诉", "金额:30.0", "已解冻", "实际解冻时间:2024-04-08 09:00:00")))
        // The button in the first freeze row opens the appeal screen for that entry.
        val appeal = open(freeze.findViewById<RecyclerView>(R.id.freezeList).getChildAt(0), R.id.btn, AppealActivity::class.java)
        click(appeal.findViewById(R.id.updataBtn))
        // Submitting before a video is chosen must show the upload prompt.
        assertEquals("请上传申诉视频", ShadowToast.getTextOfLatestToast())

        // Grants the camera, audio and storage permissions before the video tap.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(appeal.findViewById(R.id.updataVideo))
        // A 64-byte file is enough here. Its name is what the upload request must carry as its
        // file part.
        val video = File(app.cacheDir, "appeal.mp4").apply { writeBytes(ByteArray(64)) }
        // Calls the picker library's result listener directly, as if the user had chosen this
        // file. Both `realPath` and `path` point at it.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply { realPath = video.path; path = video.path }))
        idle()
        // The play button appears once a video is set.
        assertEquals(View.VISIBLE, appeal.findViewById<View>(R.id.playBtn).visibility)
        later()
        click(appeal.findViewById(R.id.updataBtn))
        // The upload comes first. The appeal request then carries the address the upload answered
        // with, along with the user and freeze ids.
        assertEquals("appeal.mp4", request("business-user/uploadAppeal").files["file"])
        val sent = request("business-user/appealForFreeze")
        assertEquals(listOf("1001", "5001", "appeal/5001.mp4"), listOf(sent.field("userId"), sent.field("freezeId"), sent.field("videoAddress")))
        // After the appeal the screen finishes, and the freeze list is requested again, which
        // makes the second log request.
        assertTrue(appeal.isFinishing)
        requests("business-user/listFreezeLog", 2)
    }

    @Test
    fun theEarningsReportShowsItsTableAndExportsOneDayToAnExcelFileToOpenOrShare() {
        // Mounted external storage and the storage grants let the export write its `.xls` file
        // under the app's external files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val report = open(team(), R.id.yejiLayout, StatementActivity::class.java)
        // Two sales requests are expected: one from the dashboard opened by `team()` and one from
        // the report screen.
        requests("statistics/salesPerformance", 2)
        assertTrue(texts(report).containsAll(listOf("累计销售数量\n12份", "累计销售额\n358.50元", "今日销售数量\n2份", "今日销售额\n59.80元")))
        @Suppress("UNCHECKED_CAST")
        val rows = SmartTable::class.java.getDeclaredField("rows").apply { isAccessible = true }.get(report.findViewById(R.id.table)) as List<Array<String>>
        assertEquals(listOf("2024-05-01", "企业信用报告", "1", "49.0", "49.0"), rows.last().toList())

        // Runs the export twice, once for each action of the follow-up dialog: `yes` views the
        // file and `dialog_middle` shares it.
        for (action in listOf(R.id.yes, R.id.dialog_middle)) {
            click(report.findViewById(R.id.titleRightText))
            val days = dialog(report, ExcelDialog::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recycler)
            // The days are listed newest first, so index 1 picks the earlier day.
            assertEquals(listOf("2024-05-02", "2024-05-01"), texts(days))
            click(days.getChildAt(1))
            assertEquals(listOf("2001", "2024-05-01"), request("statistics/exportReportByDay").let { listOf(it.field("companyId"), it.field("day")) })
            // The file lands in a folder under the external files directory and is named after the
            // chosen day.
            val sheet = Workbook.getWorkbook(File(app.getExternalFilesDir(null), "报告报表/2024-05-01.xls")).getSheet(0)
            // Row 0 of column 0 is the header, and the report names follow in the order the server
            // returned them.
            assertEquals(listOf("报告名称", "个人信用报告", "企业信用报告"), (0..2).map { sheet.getCell(0, it).contents })
            assertEquals("110101198502023456", sheet.getCell(5, 2).contents)
            val started = opened(dialog(report, ExcelOperDialog::class.java)!!.requireView(), action)
            // For `yes`, the started intent views the file itself. For the share action it is a
            // chooser that wraps the real intent in `EXTRA_INTENT`, with the file in
            // `EXTRA_STREAM`.
            val file = if (action == R.id.yes) started else started.getParcelableExtra(Intent.EXTRA_INTENT)!!
            val uri = if (action == R.id.yes) file.data!! else file.getParcelableExtra(Intent.EXTRA_STREAM)!!
            // Both paths hand out a content URI from the app's FileProvider with the Excel MIME
            // type, not a file URI.
            assertEquals(listOf("application/vnd.ms-excel", "content", "com.lordalor.lcbsj.cn.fileprovider"), listOf(file.type, uri.scheme, uri.authority))
            server.clear()
            later()
        }
    }

    @Test
    fun theEarningsChartFollowsTheDatesAndTheTemplatePicked() {
        // The chart screen is reached from the earnings report's chart button.
        val chart = open(open(team(), R.id.yejiLayout, StatementActivity::class.java), R.id.baobiao, MoreStatActivity::class.java)
        val day = SimpleDateFormat("yyyy-MM-dd")
        // The first load covers the last seven days up to today. The expected bounds are built
        // from the clock the same way, so the test does not depend on the run date.
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }.time
        val first = request("statistics/statPerformanceByDay")
        // No template is chosen yet, so `templateId` is sent empty.
        assertEquals(listOf(day.format(weekAgo), day.format(java.util.Date()), "", "2001"),
            listOf(first.field("beginTime"), first.field("endTime"), first.field("templateId"), first.field("companyId")))
        // Reads the chart view's private model by reflection to see the categories and values it
        // was given.
        val model = AAChartView::class.java.getDeclaredField("model").apply { isAccessible = true }.get(chart.findViewById(R.id.chartView)) as AAChartModel
        assertEquals(listOf("2024-05-01", "2024-05-02"), model.categories.toList())
        // The series holds the server's daily amounts as floats, in the same order as the
        // categories.
        assertEquals(listOf<Any>(138.7f, 59.8f), model.series[0].data.toList())

        // Waits for the template list before opening the picker, so the wheel has rows to tap.
        request("report/sub-company-template")
        click(chart.findViewById(R.id.titleRightText))
        click(dialog(chart, ReportDialog::class.java)!!.requireView().findViewById<RecyclerView>(R.id.wheelView).getChildAt(1))
        // The second wheel row is template 12, and picking it reloads the chart with that id.
        assertEquals("12", requests("statistics/statPerformanceByDay", 2).field("templateId"))
        click(chart.findViewById(R.id.rebateStartTime))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // `updateDate` counts months from zero, so 3 becomes month 04 in the begin time.
        picker.updateDate(2024, 3, 1)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        val dated = requests("statistics/statPerformanceByDay", 3)
        // The new begin time is sent together with the template picked earlier.
        assertEquals(listOf("2024-04-01", "12"), listOf(dated.field("beginTime"), dated.field("templateId")))
    }

    @Test
    fun myPartnersOpenTheirPageAndTheAgencyScreensListFromTheirIntents() {
        val partners = open(team(), R.id.hehuorenLayout, MyPartnerActivity::class.java)
        val sent = request("business-user/subordinate-proxy")
        // The partner list asks for page 1 with both the company and the user id.
        assertEquals(listOf("2001", "1001", "1"), listOf(sent.field("companyId"), sent.field("userId"), sent.field("pageNo")))
        val list = partners.findViewById<RecyclerView>(R.id.agencyList)
        assertTrue(texts(list).containsAll(listOf("13600000000", "合伙人甲公司", "合伙人乙公司")))
        val page = opened(list.getChildAt(0), R.id.contact)
        // The contact button opens a web page whose URL carries that partner's company and user
        // ids.
        assertEquals("https://b.example/bizUser/toTeamPerformance?companyId=2101&userId=1101", page.getStringExtra("url"))

        // The intent helper starts the agency list without a tap. `next` then takes the started
        // screen.
        intentUtils.intentAgencyAvtivity()
        val agency = next(AgencyActivity::class.java)
        // The agency list uses the same partner endpoint, so this is its second request in the
        // test.
        requests("business-user/subordinate-proxy", 2)
        assertTrue(texts(agency).contains("合伙人乙公司"))
        intentUtils.intentAgencyDetalsActivity("2101")
        val details = next(AgencyDetalsActivity::class.java)
        // The agency details screen asks for the log of the company id passed to the helper,
        // starting at page 1.
        assertEquals(listOf("2101", "1"), request("distribution/proxy-distribution-log").let { listOf(it.field("companyId"), it.field("pageNo")) })
        assertTrue(texts(details).containsAll(listOf("合伙人甲", "6.5", "2024-05-02 10:20")))
    }

    @Test
    fun theQueryPriceDialogKeepsTwoDecimalsAndTheCallerSendsTheNewPrice() {
        login()
        val main = start(MainActivity::class.java)
        // Tab 0 is the home tab. `idle()` lets its fragment attach before it is looked up.
        main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 0
        idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<NewHomeFragment>().single()
        val spread = open(home.requireView(), R.id.bgzt_btn, ReportSpreadActivity::class.java)
        // The templates load after the screen opens, so the test waits for their text instead of
        // checking at once.
        waitFor("the templates") { texts(spread).contains("个人信用报告") }
        click(spread.findViewById(R.id.xiugai_btn))
        val price = dialog(spread, GeneralizeDialog::class.java)!!.requireView()
        // Opening the price dialog asks for the allowed price range of template 11, type 3. The
        // hint shows that range as min~max.
        assertEquals(listOf("11", "3"), request("report/price-interval").let { listOf(it.field("templateId"), it.field("type")) })
        val edit = price.findViewById<EditText>(R.id.dialogEdit)
        assertEquals("19.9~99.0", edit.hint.toString())
        edit.setText("")
        click(price.findViewById(R.id.dialogOk))
        // An empty price is refused with a prompt.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast())

        edit.setText("35.678")
        // The field cuts input to two decimals as it is typed: 35.678 becomes 35.67, not a rounded
        // 35.68.
        assertEquals("35.67", edit.text.toString())
        // Each price change asks for the raising cost of the cut price, and the dialog shows the
        // answer.
        waitFor("the cost") { server.requests("common/calcRaisingPriceCost").any { it.field("salePrice") == "35.67" } }
        waitFor("the cost shown") { price.findViewById<TextView>(R.id.textPices).text.toString() == "提价成本：2.50" }
        later()
        click(price.findViewById(R.id.dialogOk))
        val sent = request("report/update-biz-template")
        // Confirming sends the cut price, with the same template id and type as the range request.
        assertEquals(listOf("11", "3", "35.67"), listOf(sent.field("templateId"), sent.field("type"), sent.field("price")))
    }

    @Test
    fun theTemplateListFromItsIntentOffersToShareATemplate() {
        login()
        intentUtils.intentGeneralizeActviity()
        val list = next(GeneralizeActviity::class.java)
        val sent = request("report/company-template")
        // The template list asks for page 1 of the logged-in company with an empty keyword.
        assertEquals(listOf("2001", "1", ""), listOf(sent.field("companyId"), sent.field("pageNo"), sent.field("keyword")))
        assertTrue(texts(list).containsAll(listOf("个人信用报告", "征信", "企业信用报告", "司法")))
        click(list.findViewById<RecyclerView>(R.id.generalizeList).getChildAt(0))
        // Tapping a template row opens the share dialog.
        val share = dialog(list, ShareDialog::class.java)!!
        click(share.requireView().findViewById(R.id.weChat))
        // Choosing a share target closes the dialog.
        assertTrue(dialog(list, ShareDialog::class.java) == null)
    }

    /**
     * Marks the agreement accepted and stores a login with user 1001 and company 2001. These are
     * the ids the request checks expect.
     */
    private fun login() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        SpUserInfoPut.putCompanyName("示例信息咨询有限公司")
    }

    /** The assets screen, as a user reaches it: the user tab's assets button. */
    private fun team(): TeamActivity {
        login()
        val main = start(MainActivity::class.java)
        // Index 2 is the user tab. `idle()` lets its fragment attach so `single()` finds exactly
        // one.
        main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 2
        idle()
        val user = main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        val team = open(user.requireView(), R.id.property_btn, TeamActivity::class.java)
        // Waits for both dashboard loads, so callers see a filled dashboard.
        request("business-user/team-info")
        request("statistics/salesPerformance")
        return team
    }

    /**
     * Reads the server's default answer for a path, relative to the working directory, so a test
     * can edit it and answer with the result.
     */
    private fun data(path: String) = File("stubs/server/data/$path.json").readText()

    /** Waits until the path was requested n times, and returns the last request. */
    private fun requests(path: String, n: Int): StandInServer.Request {
        request(path, n)
        // The recorded requests are in order, so index n - 1 is the nth.
        return server.requests(path)[n - 1]
    }

    /** The intent a tap on the view with this id starts. */
    private fun opened(from: Any, id: Int): Intent {
        // Clearing first makes `nextStartedActivity` the intent of this tap alone. The `!!` fails
        // the test if the tap starts nothing.
        shadowOf(app).clearNextStartedActivities()
        // Accepts either a View or an Activity, since both can look up the id.
        click(if (from is View) from.findViewById(id) else (from as android.app.Activity).findViewById(id))
        return shadowOf(app).nextStartedActivity!!
    }

    /**
     * Works like `opened`, but waits for the started screen via `next` and returns it typed.
     */
    private fun <T : android.app.Activity> open(from: Any, id: Int, cls: Class<T>): T {
        shadowOf(app).clearNextStartedActivities()
        click(if (from is View) from.findViewById(id) else (from as android.app.Activity).findViewById(id))
        return next(cls)
    }
}
