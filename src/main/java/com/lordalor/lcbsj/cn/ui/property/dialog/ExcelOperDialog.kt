/*
 * Confirms that a report export finished and offers three actions on the exported file: open it,
 * share it, or just close. setFile must supply the path before either file action is tapped,
 * because openFile and shareFile both build a FileProvider content URI from fileName. Each action
 * dismisses the dialog after starting its intent.
 */
package com.lordalor.lcbsj.cn.ui.property.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.FileProvider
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
        Click.viewClick(yes).subscribe {
            openFile()
            dismiss()
        }
        val middle = requireView().findViewById<TextView>(R.id.dialog_middle)
        Click.viewClick(middle).subscribe {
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
        // The authority string has to match the FileProvider declared by the app, or getUriForFile
        // throws IllegalArgumentException. The read-grant flag lets the viewer app open the
        // content URI.
        val uri = FileProvider.getUriForFile(requireContext(), "com.lordalor.lcbsj.cn.fileprovider", file)
        val intent = Intent("android.intent.action.VIEW")
        intent.setDataAndType(uri, "application/vnd.ms-excel")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
        this.startActivity(intent)
    }

    fun shareFile(path: String) {

        // An empty path means setFile was never called or was given an empty string, so nothing is
        // shared.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.lordalor.lcbsj.cn.fileprovider", File(path)))
        shareIntent.type = "application/vnd.ms-excel"
        // Wrapping the intent in a chooser makes the system ask, each time, which app receives the
        // file, with the share label as the title.
        startActivity(Intent.createChooser(shareIntent, "分享"))
    }

}
