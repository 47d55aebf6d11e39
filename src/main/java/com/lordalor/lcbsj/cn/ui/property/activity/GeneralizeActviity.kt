/*
 * Shows a paged, searchable list of GeneralizeBean items and lets the user share one through
 * ShareDialog. Every load goes through presenter.getGeneralize(pageNo, key), and the
 * GeneralizeView callbacks getGeneralizeRequest and getGeneralizeError receive the outcome. pageNo
 * and searchKey are the shared state: refresh, search and getTemplateRequest reset pageNo to 1,
 * load-more raises it, and a failed later page lowers it again. A page-1 response builds and
 * attaches a new adapter, while later pages are appended to the existing one.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.adapter.GeneralizeAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.GeneralizePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.GeneralizeView
import com.lordalor.lcbsj.cn.ui.share.ShareDialog
import com.lordalor.lcbsj.cn.ui.share.SharePresenter
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.fragment_generalize.*

class GeneralizeActviity : BaseActivity(), GeneralizeView, ShareView {
    // Left empty; this layout supplies its own back button, leftBtn, which is wired in
    // clickListener.
    override fun setActivityTitle() {
    }

    private val presenter: GeneralizePresenter by lazy { GeneralizePresenter(this, this, this) }
    override fun getActivityLayout(): Int {
        return R.layout.fragment_generalize
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun initActivityData() {
        // The first load asks for page 1 with the same empty key that refresh uses.
        presenter.getGeneralize(pageNo, "")

    }

    // Page of the most recent request: 1 means the response replaces the list, anything higher
    // means it is appended.
    var pageNo: Int = 1

    // Filter of the list currently shown; later pages reuse it.
    private var searchKey: String = ""

    override fun getTemplateRequest() {
        // Resets the search box, the filter and the page together, so the reload starts again from
        // an unfiltered first page.
        generalizeSerch.setText("")
        searchKey = ""
        pageNo = 1
        presenter.getGeneralize(pageNo, "")
    }

    override fun clickListener() {
        // Only clears the text box. searchKey and the list stay unchanged, so load-more keeps
        // using the old filter until the next search or refresh.
        Click.viewClick(generalizeSerchOver).subscribe {
            generalizeSerch.setText("")
        }

        generalizeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            generalizeSerch.setText("")
            searchKey = ""
            pageNo = 1
            presenter.getGeneralize(pageNo, "")
        })

        // Any editor action starts a new search from page 1, whatever actionId it carries.
        // Returning true consumes the event.
        generalizeSerch.setOnEditorActionListener { v, actionId, event ->
            pageNo = 1
            searchKey = generalizeSerch.text.toString()
            presenter.getGeneralize(pageNo, searchKey)
            true
        }
        Click.viewClick(leftBtn).subscribe({
            finish()
        })

    }

    // Null until the first page-1 response arrives, so the !! on append assumes page 1 has already
    // loaded.
    var generalizeAdapter: GeneralizeAdapter? = null


    override fun getGeneralizeRequest(data: GeneralizeBean) {
        generalizeRefresh.isRefreshing = false
        if (pageNo == 1) {
            // A page-1 response always replaces the adapter, dropping the old items and listeners,
            // which are registered again below.
            generalizeAdapter = GeneralizeAdapter(data.result)
            val manager = LinearLayoutManager(this)
            manager.orientation = LinearLayoutManager.VERTICAL
            generalizeList.layoutManager = manager
            generalizeList.adapter = generalizeAdapter
        } else {
            generalizeAdapter!!.addData(data.result)
        }
        // Re-registered after every response. The listener bumps pageNo before requesting and
        // sends the last submitted search text, so page 2 continues the same filter.
        generalizeAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                pageNo += 1
                presenter.getGeneralize(pageNo, searchKey)
            }
        }, generalizeList)
        // Turns load-more off when the first page does not fill the list, and starts loading the
        // next page two items before the end.
        generalizeAdapter?.disableLoadMoreIfNotFullPage()
        generalizeAdapter?.setPreLoadNumber(2)
        if (pageNo > 1) {
            // Page 1 is skipped here. For example, if page 3 returns an empty or null result,
            // loadMoreEnd stops further paging; otherwise loadMoreComplete lets page 4 be
            // requested.
            if (data.result.isNullOrEmpty()) generalizeAdapter?.loadMoreEnd() else generalizeAdapter?.loadMoreComplete()
        }
        generalizeAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                val bean = generalizeAdapter!!.data[position]

                ShareDialog(object : ShareDialog.Share {
                    override fun setShareWX() {

                        val mSharePresenter = SharePresenter(
                            this@GeneralizeActviity,
                            this@GeneralizeActviity,
                            this@GeneralizeActviity.mContext
                        )
                        // The share link joins the host, BaseUrl.fenxiang and query parameters for
                        // template, company and sharing user, with type=2.
                        val urlPath: String =
                            SpUserInfoGet.getHost() + BaseUrl.fenxiang + "templateId=" + bean.templateId +
                                    "&companyId=" + SpUserInfoGet.getCompanyId() + "&shareUserId=" + SpUserInfoGet.getUserId() + "&type=2"
                        mSharePresenter.shareReport(
                            false,
                            urlPath,
                            bean.templateName,
                            bean.description
                        )
                    }

                    // Identical to setShareWX except that it passes true as the first argument to
                    // shareReport.
                    override fun setSharePYQ() {
                        val mSharePresenter = SharePresenter(
                            this@GeneralizeActviity,
                            this@GeneralizeActviity,
                            this@GeneralizeActviity.mContext
                        )
                        val urlPath: String =
                            SpUserInfoGet.getHost() + BaseUrl.fenxiang + "templateId=" + bean.templateId +
                                    "&companyId=" + SpUserInfoGet.getCompanyId() + "&shareUserId=" + SpUserInfoGet.getUserId() + "&type=2"
                        mSharePresenter.shareReport(
                            true,
                            urlPath,
                            bean.templateName,
                            bean.description
                        )
                    }
                }).show(
                    supportFragmentManager, ""
                )
            }
        }

        generalizeAdapter?.run {
            setOnItemChildClickListener { adapter, view, position ->
                val bean = generalizeAdapter!!.data[position]
                when (view.id) {
                }
                // This handler always redraws the whole list after a child view is clicked.
                generalizeAdapter?.notifyDataSetChanged()
            }
        }
    }

    // Stops the refresh spinner; a failed later page rolls pageNo back and marks load-more failed.
    override fun getGeneralizeError() {
        generalizeRefresh.isRefreshing = false
        if (pageNo > 1) {
            // Example: if page 3 fails, pageNo goes back to 2, so the next load-more asks for page
            // 3 again.
            pageNo -= 1
            generalizeAdapter?.loadMoreFail()
        }
    }
}
