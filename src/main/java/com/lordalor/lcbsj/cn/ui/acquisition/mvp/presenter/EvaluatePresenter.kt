/*
 * Builds and submits an evaluation with selectable "good" and "bad" labels. getEvaluateInit must
 * come first. It wires the two adapters into the view, fetches the label options through
 * EvaluateInitData, and sets the tap-to-toggle handlers. getEvaluateInitRequest fills both lists.
 * putEvaluateData later gathers the toggled labels and sends them through EvaluatePinglunData. A
 * successful submit closes the screen, so context must be a BaseActivity or the cast throws.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.EvaluateAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateInitBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.InitBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.EvaluateInitData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.EvaluatePinglunData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.EvaluatePinglunView

import io.reactivex.disposables.Disposable

class EvaluatePresenter(owner: LifecycleOwner, val view: EvaluatePinglunView, val context: Context) :
    BasePresenter(owner, view, context), EvaluateInitData.EvaluateInitCallBack,
    EvaluatePinglunData.EvaluateCallBack {

    private val evaluateData = EvaluatePinglunData(this)

    private val initData = EvaluateInitData(this)

    private val goodAdapter = EvaluateAdapter(null)

    private val badAdapter = EvaluateAdapter(null)

    /**
     * Success callback for the submit: it hides the loading indicator, then finishes the activity.
     */
    override fun getEvaluatePingLunData() {
        view.dismissLoading(context)
        (context as BaseActivity).finish()
    }

    override fun getEvaluatePingLunDataError() {
        view.dismissLoading(context)
    }

    fun putEvaluateData(
        applyId: String,
        evaluatedUserId: String,
        score: String,
        isSuccessLoan: Boolean,
        content: String,
        type: Int
    ) {
        view.showLoading(context)

        // Selected good labels come first, then selected bad ones, each in list order. For
        // example, good [a selected, b] and bad [c selected] give "a,c".
        val list = ArrayList<String>()
        goodAdapter.data.forEach {
            if (it.isType) {
                list.add(it.context)
            }
        }
        badAdapter.data.forEach {
            if (it.isType) {
                list.add(it.context)
            }
        }
        evaluateData.putEvaluateData(
            applyId,
            evaluatedUserId,
            score,
            isSuccessLoan,
            content,
            list.joinToString(","),
            type
        )
    }

    fun getEvaluateInit() {
        view.showLoading(context)
        view.initAdapter(goodAdapter, badAdapter)
        initData.getEvaluateInit()
        // A tap flips isType on the tapped item only, since just the index equal to position
        // changes. The whole list is then redrawn.
        goodAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                goodAdapter.data.forEachIndexed { index, evaluateBean ->
                    if (index == position) {
                        if (evaluateBean.isType) {
                            evaluateBean.isType = false
                        } else {
                            evaluateBean.isType = true
                        }
                    }
                }
                goodAdapter.notifyDataSetChanged()
            }
        }
        // Same toggle as the good list, applied to the bad labels.
        badAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                badAdapter.data.forEachIndexed { index, evaluateBean ->
                    if (index == position) {
                        if (evaluateBean.isType) {
                            evaluateBean.isType = false
                        } else {
                            evaluateBean.isType = true
                        }
                    }
                }
                badAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getEvaluateInitRequest(data: EvaluateInitBean) {
        view.dismissLoading(context)

        // Holds each ";" group as an InitBean only so its text can be split again below.
        var labelList = ArrayList<InitBean>()
        val goodList = ArrayList<InitBean>()
        val badList = ArrayList<InitBean>()
        // personLabe is split into ";" groups. The first group feeds the good labels and the
        // second the bad labels, each split on ",". For example, "a,b;c" gives good [a, b] and bad
        // [c]. A missing group gives no labels.
        if (!data.result.personLabe.isNullOrEmpty()) {
            val personLabe = data.result.personLabe.split(";")
            personLabe.forEach {
                labelList.add(InitBean(it, false))
            }
        }
        // getOrNull means a missing group gives an empty list instead of an index error. Any
        // groups after the second are ignored, so "a;b;c" drops c.
        val good = labelList.getOrNull(0)?.context?.split(",").orEmpty()
        good.forEach {
            goodList.add(InitBean(it, false))
        }
        val bad = labelList.getOrNull(1)?.context?.split(",").orEmpty()
        bad.forEach {
            badList.add(InitBean(it, false))
        }
        // Replacing the data resets every label to unselected.
        goodAdapter.setNewData(goodList)
        badAdapter.setNewData(badList)
    }

    override fun getEvaluateInitError() {
        view.dismissLoading(context)
    }

    /**
     * Collects the requests of both data sources, skipping any that are null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        initData.disposable?.let { list.add(it) }
        evaluateData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

}
