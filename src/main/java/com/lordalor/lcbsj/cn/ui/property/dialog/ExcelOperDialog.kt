package com.lordalor.lcbsj.cn.ui.property.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click
import java.io.File

@Suppress("DEPRECATION")
@SuppressLint("ValidFragment")
class ExcelOperDialog : BaseDialogFragment() {


    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.content).text = "报表导出成功,请在文件管理器-报告报表中查看"
    }

    @SuppressLint("CheckResult")
    override fun clickListener() {
        val yes = requireView().findViewById<TextView>(R.id.yes)
        // openFile runs before dismiss, because it starts the activity through this fragment.
        Click.viewClick(yes).subscribe {
            openFile()
            dismiss()
        }
        val middle = requireView().findViewById<TextView>(R.id.dialog_middle)
        Click.viewClick(middle).subscribe {
            // Shares the path given to setFile. While that is still empty, shareFile returns
            // without sending anything.
            shareFile(fileName)
            dismiss()
        }
        val no = requireView().findViewById<TextView>(R.id.no)
        Click.viewClick(no).subscribe {
            dismiss()
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_excel_oper
    }
    // 文件路径
    private var fileName = ""

    // 设置文件路径
    fun setFile(file: String) {
        fileName = file
    }

    private fun openFile() {
        val file = File(fileName)
        val uri = Uri.fromFile(file)
        val intent = Intent("android.intent.action.VIEW")
        intent.setDataAndType(uri, "text/plain")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        this.startActivity(intent)
    }

    // 允许以 file:// 形式对外共享文件
    private fun checkFileUriExposure() {
        if (Build.VERSION.SDK_INT >= 18) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
    }

    /**
     * An empty path returns before any intent is built.
     */
    fun shareFile(path: String) {

        if (TextUtils.isEmpty(path)) {
            return
        }
        checkFileUriExposure()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
        shareIntent.type = "*/*"
        startActivity(Intent.createChooser(shareIntent, "分享"))
    }

}
