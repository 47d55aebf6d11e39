/*
 * Drives the password login screen against a scripted server and checks two things about the HTTP
 * layer. A non-zero returnCode is shown as a toast, and the user is neither logged in nor sent on.
 * Every request carries type, version and a two-layer AES token.
 */
package com.lordalor.lcbsj.cn.utils.http

import android.util.Base64
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.login.fragment.LoginTwoFragment
import com.lordalor.lcbsj.cn.utils.AESCrypt
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The http layer as the login screen uses it: envelope, error path and headers.
 */
class HttpTest : AppTest() {

    /**
     * Fills in the second pager page (index 1, the password form), ticks the protocol box and
     * presses login. The helper returns the activity so tests can inspect the request it sent.
     */
    private fun passwordLogin(): LoginActivity {
        val login = start(LoginActivity::class.java)
        login.findViewById<ViewPager>(R.id.loginPager).currentItem = 1
        idle()
        // single() fails the test if the pager holds no LoginTwoFragment or more than one.
        val page = login.supportFragmentManager.fragments.filterIsInstance<LoginTwoFragment>().single().requireView()
        page.findViewById<EditText>(R.id.loginPhone).setText("13800000000")
        page.findViewById<EditText>(R.id.loginPassword).setText("secret")
        page.findViewById<CheckBox>(R.id.protocolCheck).isChecked = true
        click(page.findViewById<TextView>(R.id.loginBtn))
        return login
    }

    @Test
    fun aReturnCodeOtherThanZeroReachesTheErrorCallbackWithItsMessage() {
        server.answer("business-user/password-login", """{"returnCode":10002,"returnMsg":"密码错误","result":null}""")
        passwordLogin()
        // Waits for the login request so the server's error reply has been handled before the
        // assertions.
        request("business-user/password-login")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(SpUserInfoGet.getLogin())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun requestsCarryTheTokenVersionAndTypeHeaders() {
        SpUserInfoPut.putUserId("1001")
        // With the stored time set to 0, the number after the outer token's last "+" is only
        // checked to be positive.
        SpUserInfoPut.putSysTime(0)
        passwordLogin()
        val headers = request("business-user/password-login").headers
        assertEquals("7", headers["type"])
        assertEquals("1.0", headers["version"])
        // The token nests. The outer plaintext is "<inner ciphertext>+<number>". That inner
        // ciphertext decrypts to text ending "+<userId>+3", so user 1001 gives "...+1001+3".
        val outer = decrypt(headers["token"]!!)
        val inner = decrypt(outer.substringBeforeLast("+"))
        assertTrue(inner, inner.endsWith("+1001+3"))
        assertTrue(outer.substringAfterLast("+").toLong() > 0)
    }

    private fun decrypt(text: String): String {
        // Reads AESCrypt's private static KEY and IV by reflection, so the test decrypts with the
        // app's own values.
        fun constant(name: String) = AESCrypt::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as String
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(constant("KEY").toByteArray(), "AES"), IvParameterSpec(constant("IV").toByteArray()))
        return String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)))
    }
}
