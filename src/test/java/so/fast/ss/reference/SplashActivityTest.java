/*
 * Builds SplashActivity and checks where it sends the user: to LoginActivity with empty
 * preferences, or to MainActivity after member and group have stored a login with a household.
 */
package so.fast.ss.reference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 1: the launcher opens the login screen, or the main screen once logged in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

	@Test
	public void opensLoginWhenLoggedOut() {
		// Nothing was stored in this test's fresh preferences, so the logged-out path is taken,
		// and the splash finishes once it starts the login screen.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(true, splash.isFinishing());
	}

	@Test
	public void opensMainWhenLoggedIn() throws Exception {
		member("13800000001");
		group("Home");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		MainActivity main = next(splash, MainActivity.class);
		// settle lets any requests the main screen sent finish before the login state is read from
		// it.
		settle();
		assertEquals(true, SharedPreferenceUtil.isLogin(main));
	}
}
