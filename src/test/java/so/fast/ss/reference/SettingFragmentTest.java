/*
 * Opens the settings tab of MainActivity and checks the version and the image-cache size label. It
 * also covers clearing the cache, the feedback screen with its empty check and delayed close,
 * reset password and log out. Cache sizes are set by creating one file of the wanted length in
 * Universal Image Loader's cache directory before the screen reads it. freshImageLoader runs
 * before each test so the loader works on the current test's application.
 */
package so.fast.ss.reference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.*;

import java.io.*;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 11: the settings tab and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends ServerTest {

	/**
	 * Settles once after building, so startup requests finish, and again after the tab click,
	 * before any label is read.
	 */
	private static MainActivity settings() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		main.findViewById(R.id.rbFour).performClick();
		settle();
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Before
	public void freshImageLoader() {
		// ImageLoader is a process-wide singleton that keeps its first configuration. Destroying
		// it and initialising it again ties it to this test's application and cache directory.
		ImageLoader.getInstance().destroy();
		UILApplication.initImageLoader(context());
	}

	private static void clear(MainActivity main) throws Exception {
		main.findViewById(R.id.rlClearCache).performClick();
		// Clearing is waited for by a fixed half-second sleep rather than settle; then the main
		// looper is run so the toast and new label are in place.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File cached(long size) throws Exception {
		// Placed in Universal Image Loader's individual cache directory, which cacheSizeLabels
		// expects the label to count and clearing to empty.
		File file = new File(StorageUtils.getIndividualCacheDirectory(context()), "a");
		try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
			// setLength gives the file its size without writing content; for example, 12L << 20 is
			// 12 × 1,048,576 = 12,582,912 bytes.
			f.setLength(size);
		}
		return file;
	}

	/** Job 11: version, cache size, clearing, feedback, reset password and log out. */
	@Test
	public void settingsTab() throws Exception {
		member("13900001101");
		MainActivity main = settings();
		assertEquals("V1.1", text(main, R.id.tvVersion));
		// A new member with nothing cached gets the under-10M label rather than a figure.
		assertEquals("少于10M", text(main, R.id.tvCacheSize));
		clear(main);
		assertEquals("清空成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("已清空缓存", text(main, R.id.tvCacheSize));
		main.findViewById(R.id.rlSeggestionFeedback).performClick();
		FeedBackActivity feedBack = next(main, FeedBackActivity.class);
		feedBack.findViewById(R.id.btnConfirm).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) feedBack.findViewById(R.id.etFeedInfo)).setText(" 水很好喝 ");
		feedBack.findViewById(R.id.btnConfirm).performClick();
		settle();
		assertEquals("水很好喝", server.posts("/roa-app/appcompany.getCompanyMerchantList").get(0).get("content"));
		// The screen stays open until the main looper's clock moves 500 ms on; at that point the
		// thanks toast shows and the screen finishes.
		assertFalse(feedBack.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedBack.isFinishing());
		main.findViewById(R.id.rlResetPassword).performClick();
		next(main, ResetPasswordActivity.class);
		main.findViewById(R.id.btnLogout).performClick();
		next(main, LoginActivity.class);
		assertFalse(SharedPreferenceUtil.isLogin(main));
		assertTrue(main.isFinishing());
	}

	/** Job 11: the cache size label by size; clearing deletes the image cache's files. */
	@Test
	public void cacheSizeLabels() throws Exception {
		File file = cached(12L << 20);
		MainActivity main = settings();
		// 12 MiB is shown with two decimals as 12.00M. After clearing, the file is gone, and a 5
		// MiB file on a freshly built screen gets the under-10M label again.
		assertEquals("已缓存:12.00M", text(main, R.id.tvCacheSize));
		clear(main);
		assertFalse(file.exists());
		cached(5L << 20);
		assertEquals("少于10M", text(settings(), R.id.tvCacheSize));
	}
}
