/*
 * Exercises the login screen, reached from the launcher with only the agreement stored. The tests
 * cover quick login by SMS code, registration followed by a password login, and the field checks
 * plus a refused password login. loginPage() moves the ViewPager to the given page and returns
 * that page fragment's view. type() fills an EditText by id. Each test checks the protocol box
 * before tapping login.
 */
package com.lordalor.lcbsj.cn.ui.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.SplashActivity
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.login.activity.RegisterActivity
import com.lordalor.lcbsj.cn.ui.login.fragment.LoginOneFragment
import com.lordalor.lcbsj.cn.ui.login.fragment.LoginTwoFragment
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Password login, quick login and register (the password login's own run is
 * StartTest.passwordLoginOpensMainWithItsThreeTabsOnDiscover).
 */
class LoginTest : AppTest() {
    /** The login screen on the page of this fragment, reached from the launcher. */
    private fun <T : Fragment> loginPage(cls: Class<T>, index: Int): View {
        // With no stored login, the launcher leads to LoginActivity, which is what next() expects
        // here.
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        start(SplashActivity::class.java)
        val login = next(LoginActivity::class.java)
        login.findViewById<ViewPager>(R.id.loginPager).currentItem = index
        // idle() lets the page change settle before the fragment is looked up.
        idle()
        return login.supportFragmentManager.fragments.filterIsInstance(cls).single().requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun quickLoginSendsTheCodeCountsDownAndOpensMain() {
        val page = loginPage(LoginOneFragment::class.java, 0)
        page.type(R.id.loginPhone, "138 0000 0000")
        tap(page.findViewById(R.id.getCode))
        // The spaces typed into the phone number are stripped before sending: 138 0000 0000 goes
        // out as 13800000000.
        assertEquals("13800000000", request("home/getSmsCode").field("mobile"))
        val codeButton = page.findViewById<TextView>(R.id.getCode)
        // During the countdown the button is disabled and its text is digits followed by s.
        assertFalse(codeButton.isEnabled)
        assertTrue(codeButton.text.matches(Regex("\\d+s")))

        page.type(R.id.loginCode, "012345")
        page.findViewById<CheckBox>(R.id.protocolCheck).isChecked = true
        tap(page.findViewById(R.id.loginBtn))
        val sent = request("business-user/shortcut-login")
        assertEquals("13800000000", sent.field("mobile"))
        assertEquals("012345", sent.field("checkCode"))
        // The ids come from the shortcut-login answer and are stored before MainActivity opens.
        assertEquals("1001", SpUserInfoGet.userId)
        assertEquals("2001", SpUserInfoGet.companyId)
        next(MainActivity::class.java)
    }

    @Test
    fun registerFromQuickLoginLogsInWithTheNewPassword() {
        tap(loginPage(LoginOneFragment::class.java, 0).findViewById(R.id.registerBtn))
        val register = next(RegisterActivity::class.java)
        val form = register.window.decorView
        form.type(R.id.qiyename, "示例公司")
        form.type(R.id.name, "张三")
        form.type(R.id.phone, "13800000000")
        tap(register.findViewById(R.id.codeBtn))
        // Registration requests its code with type 6.
        assertEquals("6", request("home/getSmsCode").field("type"))
        form.type(R.id.codeNum, "654321")
        form.type(R.id.passwordOne, "secret1")
        form.type(R.id.passwordTwo, "secret1")
        register.findViewById<CheckBox>(R.id.protocolCheck).isChecked = true
        tap(register.findViewById(R.id.loginBtn))

        val sent = request("business-user/bizRegister")
        assertEquals(listOf("示例公司", "张三", "13800000000", "654321", "secret1"),
            listOf("companyName", "userName", "mobile", "checkCode", "password").map { sent.field(it) })
        // After registering, the app logs in by password with the same secret and then opens the
        // main screen.
        val login = request("business-user/password-login")
        assertEquals("secret1", login.field("password"))
        assertEquals("1001", SpUserInfoGet.userId)
        next(MainActivity::class.java)
    }

    @Test
    fun emptyFieldsAndARefusedLoginKeepTheLoginScreen() {
        val page = loginPage(LoginTwoFragment::class.java, 1)
        page.findViewById<CheckBox>(R.id.protocolCheck).isChecked = true
        tap(page.findViewById(R.id.loginBtn))
        // Each empty field stops the tap with its own toast, phone first and then password, and no
        // login request is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        page.type(R.id.loginPhone, "13800000000")
        tap(page.findViewById(R.id.loginBtn))
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("business-user/password-login").isEmpty())

        // A nonzero returnCode shows the server's returnMsg as a toast. The login stays unstored
        // and no activity starts.
        server.answer("business-user/password-login", """{"returnCode":10002,"returnMsg":"密码错误","result":null}""")
        page.type(R.id.loginPassword, "wrong")
        tap(page.findViewById(R.id.loginBtn))
        request("business-user/password-login")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(SpUserInfoGet.getLogin())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
