package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.dialog.ExitDialog
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

/**
 * 设置: the account's settings, reached from the personal centre's set button.
 */
class SetActivity : BaseActivity() {

    override fun getActivityLayout(): Int {
        return R.layout.activity_set
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "设置"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.setPhone)).subscribe {
            intentUtils.intentSetPhoneActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.userPassword)).subscribe {
            intentUtils.intentPassWordOneActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.userHelp)).subscribe {
            intentUtils.intentHelpActivity()
        }
        // The same two pages the login agreement dialog links to.
        Click.viewClick(findViewById<TextView>(R.id.userxieyi)).subscribe {
            intentUtils.intentHtmlActivity("用户协议", "https://agreements.example/web/bizReadUserProtocol")
        }
        Click.viewClick(findViewById<TextView>(R.id.yinsixieyi)).subscribe {
            intentUtils.intentHtmlActivity("隐私协议", "https://agreements.example/web/jgsPrivacy")
        }
        Click.viewClick(findViewById<TextView>(R.id.userlogout)).subscribe {
            ActivityUtils.startActivity(WriteAgreementActivity::class.java)
        }
        // Logging out is the personal centre's OkExit, which needs no view of its own: the dialog
        // is given a UserFragment as its Exit. A new dialog each time, as a shown one cannot be
        // added again.
        Click.viewClick(findViewById<TextView>(R.id.userQuit)).subscribe {
            ExitDialog(UserFragment()).showDialog(this)
        }
    }
}
