/*
 * Drives LoginActivity against the local server by typing into its phone and password fields,
 * clicking the verify button and settling the background requests, then checks the stored session,
 * the screen it starts and the toasts it shows. Each test first creates the member through
 * ServerTest.member, which registers the password "p&w 1", and may add a household through group.
 * Whether a household exists decides if login leads to MainActivity or ConfirmAddressActivity.
 */
package so.fast.ss.reference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import so.fast.ss.reference.bean.FindGroupResp;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 2: logging in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

	private LoginActivity login(String phone, String password) throws Exception {
		// Clearing the user preferences first is what lets mistakesShowToasts expect isLogin to be
		// false after a failed attempt, even though member() had stored a login.
		SharedPreferenceUtil.getUserSharePrerences(context()).edit().clear().commit();
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) a.findViewById(R.id.etUserName)).setText(phone);
		((TextView) a.findViewById(R.id.etCode)).setText(password);
		a.findViewById(R.id.btnVerify).performClick();
		// The click only starts the request; settle() waits for it and runs its result on the main
		// looper before the caller asserts anything.
		settle();
		return a;
	}

	/** A member with a household logs in, with "&" and a space in the password, keeps the session and phone, and reaches the main screen. */
	@Test
	public void memberWithGroupOpensMain() throws Exception {
		member("13900000001");
		group("Home");
		LoginActivity a = login("13900000001", "p&w 1");
		assertTrue(SharedPreferenceUtil.isLogin(a));
		assertEquals("13900000001", SharedPreferenceUtil.getInfoString(a, "user_phone"));
		// This call reuses the session the login stored. findGroups answers 200 because group()
		// made a household, while SettingPasswordActivityTest sees 201 for a member without one.
		assertEquals(200, CommonDao.get(API + "/order/findGroups.json?", a, FindGroupResp.class).code);
		next(a, MainActivity.class);
		settle();
	}

	/** A member without a household is sent to give an address. */
	@Test
	public void memberWithoutGroupOpensAddress() throws Exception {
		member("13900000002");
		LoginActivity a = login("13900000002", "p&w 1");
		next(a, ConfirmAddressActivity.class);
		assertTrue(a.isFinishing());
	}

	/** Empty fields are caught on the phone; a wrong password shows the server's msg. */
	@Test
	public void mistakesShowToasts() throws Exception {
		member("13900000003");
		login("", "pw");
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		login("13900000003", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		LoginActivity a = login("13900000003", "bad");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(SharedPreferenceUtil.isLogin(a));
	}

	/** "注册" opens the register screen. */
	@Test
	public void registerLinkOpensRegister() throws Exception {
		// Empty fields here only serve to get a built screen; the toast they cause is not checked.
		LoginActivity a = login("", "");
		a.findViewById(R.id.tvRight).performClick();
		next(a, RegisterActivity.class);
	}
}
