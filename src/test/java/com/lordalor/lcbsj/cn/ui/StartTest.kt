/*
 * Follows SplashActivity along each branch that the agreement flag and the stored login choose. On
 * a first run it shows AgreementDialog: refusing opens DisagreeActivity, and accepting without a
 * login opens LoginActivity with its two tabs. A password login stores the user's ids from the
 * server's answer and opens MainActivity, and a stored login goes straight to MainActivity.
 */
package com.lordalor.lcbsj.cn.ui

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.SegmentTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.home.activity.DisagreeActivity
import com.lordalor.lcbsj.cn.ui.login.AgreementDialog
import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.login.fragment.LoginTwoFragment
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The start: the launcher, the agreement, login or the main screen.
 */
class StartTest : AppTest() {

    @Test
    fun firstRunShowsTheAgreementAndRefusingOpensDisagree() {
        val splash = start(SplashActivity::class.java)
        val agreement = dialog(splash, AgreementDialog::class.java)!!
        assertTrue(texts(agreement.requireView()).any { it.contains("《用户协议》") })
        click(agreement.requireView().findViewById(R.id.clickNo))
        next(DisagreeActivity::class.java)
        // Refusing leaves the agreement flag false in preferences.
        assertTrue(!SpHelp.getBoolean(SpUserInfoKey.AGREEMENT))
    }

    @Test
    fun acceptedWithoutLoginShowsTheTwoLoginTabs() {
        val splash = start(SplashActivity::class.java)
        click(dialog(splash, AgreementDialog::class.java)!!.requireView().findViewById(R.id.clickOk))
        val login = next(LoginActivity::class.java)
        val tabs = login.findViewById<SegmentTabLayout>(R.id.loginTab)
        assertEquals(2, tabs.tabCount)
        assertEquals(listOf("快捷登录", "密码登录"), (0 until 2).map { tabs.getTitleView(it).text.toString() })
    }

    @Test
    fun passwordLoginOpensMainWithItsThreeTabsOnDiscover() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        start(SplashActivity::class.java)
        val login = next(LoginActivity::class.java)
        // Page 1 is the password tab, the second of the two titles checked above; idle lets the
        // pager attach its fragment before it is looked up.
        login.findViewById<ViewPager>(R.id.loginPager).currentItem = 1
        idle()
        val page = login.supportFragmentManager.fragments.filterIsInstance<LoginTwoFragment>().single().requireView()
        // The phone is typed with spaces, and the request must carry 13800000000, so the app
        // strips them before sending.
        page.findViewById<EditText>(R.id.loginPhone).setText("138 0000 0000")
        page.findViewById<EditText>(R.id.loginPassword).setText("secret")
        page.findViewById<CheckBox>(R.id.protocolCheck).isChecked = true
        click(page.findViewById<TextView>(R.id.loginBtn))

        val sent = request("business-user/password-login")
        assertEquals("13800000000", sent.field("mobile"))
        assertEquals("secret", sent.field("password"))
        // These values come from the server's answer to password-login and are stored before
        // MainActivity is started.
        assertEquals("1001", SpUserInfoGet.userId)
        assertEquals("2001", SpUserInfoGet.companyId)
        assertEquals("13800000000", SpUserInfoGet.userPhone)
        assertTrue(SpUserInfoGet.getenname())
        val main = next(MainActivity::class.java)
        val tabs = main.findViewById<CommonTabLayout>(R.id.commonTabLayout)
        assertEquals(3, tabs.tabCount)
        // Tab 1 is the middle of the three, the one the test name calls Discover.
        assertEquals(1, tabs.currentTab)
    }

    @Test
    fun aStoredLoginOpensMain() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        // With both flags stored, next fails unless MainActivity is the screen the splash started.
        SpUserInfoPut.putLogin(true)
        start(SplashActivity::class.java)
        next(MainActivity::class.java)
    }
}
