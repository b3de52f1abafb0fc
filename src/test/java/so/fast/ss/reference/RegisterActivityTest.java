/*
 * Opens RegisterActivity, types a phone, asks the local server for an SMS code and then enters
 * either the code the server issued or a wrong one. The a field holds the screen built by getCode,
 * which view and verify then use, so getCode must run first in each test.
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

import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 3: registering with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {
	private RegisterActivity a;

	private TextView view(int id) {
		return (TextView) a.findViewById(id);
	}

	private void getCode(String phone) throws Exception {
		a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The phone is typed one character at a time, as a keyboard would. The test then expects
		// the field spaced as 138 1234 5678, while the stored phone has no spaces.
		for (char c : phone.toCharArray()) view(R.id.etUserName).append(String.valueOf(c));
		view(R.id.btnGetCode).performClick();
		settle();
	}

	private void verify(String code) throws Exception {
		view(R.id.etCode).setText(code);
		view(R.id.btnVerify).performClick();
		settle();
	}

	/** The typed phone gets a code, the button counts down, and the right code opens the password screen. */
	@Test
	public void rightCodeOpensPasswordScreen() throws Exception {
		getCode("13812345678");
		assertEquals("138 1234 5678", view(R.id.etUserName).getText().toString());
		assertFalse(view(R.id.btnGetCode).isEnabled());
		// Right after the code request, the button is expected to be disabled with a countdown
		// label.
		assertTrue(view(R.id.btnGetCode).getText().toString().endsWith("s后重新获取"));
		// server.smsCode gives the code issued for that phone, so this is the right code.
		verify(server.smsCode("13812345678"));
		assertEquals("13812345678", SharedPreferenceUtil.getInfoString(a, "user_phone"));
		next(a, SettingPasswordActivity.class);
	}

	/** A wrong code shows the server's msg and opens nothing. */
	@Test
	public void wrongCodeShowsServerMsg() throws Exception {
		getCode("13812345679");
		// 12345 is not the issued code, so the server's refusal message is expected as the toast.
		verify("12345");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
