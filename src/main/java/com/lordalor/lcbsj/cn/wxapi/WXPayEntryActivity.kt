/*
 * Receives WeChat's payment result through the open SDK. onCreate and onNewIntent both hand the
 * intent to handleIntent, which calls onReq or onResp, and each of those finishes the activity.
 * Only pay responses are acted on; any other response just closes it.
 */
package com.lordalor.lcbsj.cn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.utils.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's answer to a payment. A paid order sets SpUserInfoKey.WX to 2, which closes the
 * recharge screen when it resumes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, BaseUrl.APP_IDs, false)
        // handleIntent returns false for an intent it cannot read; the activity then closes
        // instead of staying open and empty.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest result instead of the one that started the
        // activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Stored before finish, so the value is in place by the time the screen
                    // underneath resumes.
                    SpUserInfoKey.WX = 2
                    Toast.Tips("支付成功")
                }
                // Any errCode other than success or cancel is shown as a failure.
                BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.Tips("已取消支付")
                else -> Toast.Tips("支付失败")
            }
        }
        finish()
    }
}
