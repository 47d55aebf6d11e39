/*
 * Shows an AlertDialog that cannot be cancelled, so back or a tap outside will not close it. In
 * the two-button form one listener serves both buttons and tells them apart by its which argument:
 * BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.lordalor.lcbsj.cn.utils.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A plain prompt with a title, a message and one or two buttons.
 */
object ShowDialog {
    fun showCustomDialog(context: Context, title: String, msg: String, positive: String, negative: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setTitle(title).setMessage(msg)
            .setPositiveButton(positive, listener)
            .setNegativeButton(negative, listener)
            .setCancelable(false)
            .show()
    }

    fun showCustomDialog(context: Context, title: String, msg: String, positive: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setTitle(title).setMessage(msg)
            .setPositiveButton(positive, listener)
            .setCancelable(false)
            .show()
    }
}
