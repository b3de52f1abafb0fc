/*
 * Checks MainActivity's bottom tabs by clicking each radio button and reading which fragment,
 * looked up by tag, is visible. It also checks the back key and a recreate, and separately that
 * BackBucketActivity closes on confirm. Each test sets the main field before the shown and tab
 * helpers use it. member and group are called first so the main screen has a logged-in member with
 * a household.
 */
package so.fast.ss.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 12: MainActivity's bottom tabs and back key, and BackBucketActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

	private MainActivity main;

	/**
	 * findFragmentByTag gives null for a tag that is not currently added, so this throws rather
	 * than returning false; call it only for tags expected to be present.
	 */
	private boolean shown(String tag) {
		return main.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
	}

	private boolean tab(int id, String tag) throws Exception {
		main.findViewById(id).performClick();
		settle();
		// True when the clicked tab's fragment is visible and, for any tab but home, the home
		// fragment is hidden. For example, after rbRecruit it needs AlbumFragment visible and home
		// present but not visible.
		return shown(tag) && (tag.equals("home") || !shown("home"));
	}

	/** Job 12: each tab shows its fragment; back goes home from a tab and finishes from home. */
	@Test
	public void tabsSwitchAndBackKey() throws Exception {
		member("13800120001");
		group("Home");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		assertTrue(tab(R.id.rbRecruit, "AlbumFragment"));
		assertTrue(tab(R.id.rbInterview, "artistFragment"));
		// Switching away from the album tab removes its fragment altogether, while home is kept,
		// hidden.
		assertNull(main.getSupportFragmentManager().findFragmentByTag("AlbumFragment"));
		assertTrue(tab(R.id.rbFour, "SettingFragment"));
		assertTrue(tab(R.id.rbHome, "home"));
		assertTrue(tab(R.id.rbRecruit, "AlbumFragment"));
		main.onBackPressed();
		settle();
		assertTrue(shown("home"));
		assertFalse(main.isFinishing());
		// The first back press from a tab returned to home; the second, from home, finishes the
		// activity at once, so no settle is needed.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Job 12: a recreated main screen keeps its one restored home tab. */
	@Test
	public void recreatedKeepsOneHome() throws Exception {
		member("13800120002");
		group("Home");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		c.recreate();
		settle();
		// One back-stack entry after recreate shows that the restored home fragment was not added
		// a second time.
		assertEquals(1, c.get().getSupportFragmentManager().getBackStackEntryCount());
		main = c.get();
		assertTrue(shown("home"));
	}

	/** Job 12: 退桶 shows its title and its confirm button closes it. */
	@Test
	public void backBucketConfirmCloses() throws Exception {
		// Built straight from an explicit intent carrying the long extra brandID, without going
		// through another screen.
		BackBucketActivity b = Robolectric.buildActivity(BackBucketActivity.class,
				new Intent(context(), BackBucketActivity.class).putExtra("brandID", 1L)).setup().get();
		settle();
		assertEquals("退桶", ((TextView) b.findViewById(R.id.tvTop)).getText().toString());
		b.findViewById(R.id.btnConfirm).performClick();
		assertTrue(b.isFinishing());
	}
}
