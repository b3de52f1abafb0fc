/*
 * Exercises the nickname and password screen that follows a checked SMS code, with the register
 * step's state seeded by hand. The submit helper asks the server for a code, puts the phone and
 * that code in preferences, fills the three fields and clicks verify. Success is then proved
 * against the server itself by logging in with the chosen password. Failure is shown by the toast,
 * no login and no next screen.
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
import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 4: nickname and password after the SMS code was checked. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordActivityTest extends ServerTest {

	private SettingPasswordActivity submit(String phone, String pass1, String pass2) throws Exception {
		// The code has to be issued before smsCode can read it back for the same phone.
		CommonDao.get(API + "/user/getSmsIdentifying4Member.json?telnumber=" + phone, context(), LoginResp.class);
		SharedPreferenceUtil.putInfoString(context(), "user_phone", phone);
		SharedPreferenceUtil.putInfoString(context(), "sms_code", server.smsCode(phone));
		SettingPasswordActivity a = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
		((TextView) a.findViewById(R.id.etUserNickName)).setText("小李");
		((TextView) a.findViewById(R.id.etPassword)).setText(pass1);
		((TextView) a.findViewById(R.id.etRePassword)).setText(pass2);
		a.findViewById(R.id.btnVerify).performClick();
		settle();
		return a;
	}

	/** The member is created with that password, "&" and "+" in it, logged in, and sent to give an address. */
	@Test
	public void createsMemberAndOpensAddress() throws Exception {
		SettingPasswordActivity a = submit("13600000001", "se&c+ret", "se&c+ret");
		assertTrue(SharedPreferenceUtil.isLogin(a));
		// The new session works, and findGroups answers 201 since no household was created, where
		// LoginActivityTest gets 200 after group().
		assertEquals(201, CommonDao.get(API + "/order/findGroups.json?", a, FindGroupResp.class).code);
		// Logging in with se%26c%2Bret, the encoded se&c+ret, answers 200. So the password was
		// stored exactly: the + did not arrive as a space and the & did not split the field.
		assertEquals(200, CommonDao.get(API + "/user/loginMember.json?loginString=13600000001&password=se%26c%2Bret",
				a, LoginResp.class).code);
		next(a, ConfirmAddressActivity.class);
	}

	/** Mismatched passwords show the server's msg and log nobody in. */
	@Test
	public void mismatchShowsServerMsg() throws Exception {
		SettingPasswordActivity a = submit("13600000002", "secret", "other");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(SharedPreferenceUtil.isLogin(a));
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
