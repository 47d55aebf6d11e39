/*
 * Asks the user in a two-button dialog whether to dial the given number. On confirmation it goes
 * through UserPermissions.photoPermissions and starts a direct call from that helper's success
 * callback. Cancelling takes no action.
 */
package com.lordalor.lcbsj.cn.ui.promotion.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions

/**
 * 拨打电话
 * */
object CallPhoneUtils {

    @SuppressLint("CheckResult")
    fun CallPhone(context: Context, phone: String) {
        AppTwoDialog()
            .setTitle("提示")
            .setContent("是否拨打$phone")
            .setDetermineContent("拨打")
            .setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                override fun determineClick() {
                    // The call is started only inside requestPermissionsFaceSucceed, so no intent
                    // is fired unless that helper reports success.
                    UserPermissions.photoPermissions(
                        context,
                        object : UserPermissions.MemoryReadPermissionsFace {
                            override fun requestPermissionsFaceSucceed() {
                                // ACTION_CALL dials at once rather than opening the dialer, and
                                // the number goes into the tel: URI exactly as passed in.
                                val intent = Intent(Intent.ACTION_CALL)
                                val data: Uri = Uri.parse("tel:$phone")
                                intent.setData(data)
                                context.startActivity(intent)
                            }
                        })
                }

                override fun cancelClick() {
                }
            }).showDialog(context)
    }
}
