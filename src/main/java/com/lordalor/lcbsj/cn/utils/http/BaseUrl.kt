package com.lordalor.lcbsj.cn.utils.http

/**
 * Fixed addresses and ids.
 */
object BaseUrl {
    //微信 AppID
    const val APP_IDs = "YOUR_WECHAT_APP_ID"

    //报告分享页, followed by "templateId=..."
    const val fenxiang = "report/share?"

    //邀请海报, followed by the company id
    const val SHAREURL = "https://share.example/invite?companyId="
}
