/*
 * Shows a new app version's number and description and downloads and installs it. The close icon
 * is hidden when the update is forced. The update button first goes through a storage permission
 * check in UserPermissions; on success it swaps the button for a progress layout and starts
 * VersionDownloader. Its progress callbacks fill the bar. completed stores the file path, restores
 * the button with the STATETEXT label and starts installation. setDialogData must run before the
 * view is built, because setLayoutData reads the lateinit versionBean.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.home.VersionDownloader
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean
import com.lordalor.lcbsj.cn.utilcode.AppUtils
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.utils.Click

class VersionUpdatingDialog : BaseDialogFragment(),UserPermissions.MemoryReadPermissionsFace,
VersionDownloader.FileDownloaderCallBack {

    /**
     * Assigned only in setDialogData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var versionBean:  LastAppVersionBean.ResultBean
    /**
     * Label put on updatingBtn by setCompletedUi; updateClick compares against it to choose
     * installing over downloading again.
     */
    private val STATETEXT="安装"

    override fun setLayoutID(): Int {
        return R.layout.dialog_version_updating
    }

    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.newVersion).text = versionBean.versionNo
        requireView().findViewById<TextView>(R.id.newVersionContent).text = versionBean.description
        // With the close icon gone, a forced update offers no in-layout way to dismiss the dialog.
        if (versionBean.isIsForce){
            requireView().findViewById<ImageView>(R.id.over).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.over).visibility = View.VISIBLE
        }
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.updatingBtn))
            .subscribe {
                updateClick()
            }
        Click.viewClick(requireView().findViewById(R.id.over))
            .subscribe {
                dismiss()
            }
    }

    fun setDialogData(versionBean:  LastAppVersionBean.ResultBean){
        this.versionBean = versionBean
    }


    private fun updateClick(){
        // The button label is the only record of whether a download has finished, so this must
        // match the text set in setCompletedUi.
        if (requireView().findViewById<TextView>(R.id.updatingBtn).text.toString()==STATETEXT){
            installApp()
        }else{
            updatingBtnClick()
        }
    }

    /**
     * The downloaded package, set by completed.
     */
    private var apkFile = ""

    fun installApp(){
        AppUtils.installApp(apkFile)
    }

    private val versionDownloader:VersionDownloader by lazy {
        // Built on first download and passes this dialog as the callback; activity!! throws if the
        // dialog is detached at that moment.
        VersionDownloader(this,activity!!)
    }

    private fun updatingBtnClick(){
        UserPermissions.userSD(activity!!,this)
    }

    override fun requestPermissionsFaceSucceed() {//获取权限完成,开始添加下载布局
        startFileDownloaderLayout()
        // Progress layout is shown before the request, so early onProgress calls already have
        // visible views to update.
        versionDownloader.fileDownloader(versionBean.downloadUrl,versionBean.versionNo)
    }

    private fun startFileDownloaderLayout(){
        requireView().findViewById<TextView>(R.id.updatingBtn).visibility =View.GONE
        requireView().findViewById<LinearLayout>(R.id.progressbarLayout).visibility =View.VISIBLE
    }




    override fun onProgress(progress: Int) {
        // Download callbacks can arrive after the view is destroyed, where requireView would throw
        // IllegalStateException.
        view ?: return
        requireView().findViewById<ProgressBar>(R.id.progressbar).progress =progress
        // For example, progress 42 shows "42%".
        requireView().findViewById<TextView>(R.id.progressText).text =(progress.toString()+"%")
    }

    override fun onPending(string: String) {
        view ?: return
        requireView().findViewById<TextView>(R.id.progressText).text =string
    }

    override fun completed(file: String) {
        // The path is stored before the view check in setCompletedUi, so installApp still receives
        // it if the view is gone.
        apkFile = file
        setCompletedUi()
        // Install is launched immediately; the relabelled button lets the user launch it again
        // with the same apkFile.
        installApp()
    }

    private fun setCompletedUi(){
        view ?: return

        requireView().findViewById<ProgressBar>(R.id.progressbar).progress =100
        requireView().findViewById<TextView>(R.id.progressText).text ="100%"

        requireView().findViewById<LinearLayout>(R.id.progressbarLayout).visibility =View.GONE
        requireView().findViewById<TextView>(R.id.updatingBtn).text = STATETEXT
        requireView().findViewById<TextView>(R.id.updatingBtn).visibility =View.VISIBLE
    }

}
