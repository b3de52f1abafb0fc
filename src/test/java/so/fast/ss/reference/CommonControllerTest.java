package so.fast.ss.reference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.os.Process;
import android.view.View;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import so.fast.ss.reference.bean.*;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.MD5;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 13: the request layer's POST, async POST, upload and no-dialog GET calls, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class CommonControllerTest extends ServerTest {
	private final List<Object> got = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(m.obj));
	private final CommonController c = CommonController.getInstance();
	private final FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

	private static LinkedHashMap<String, String> form(String k, String v) {
		LinkedHashMap<String, String> m = new LinkedHashMap<>();
		m.put(k, v);
		return m;
	}

	private static String token(String file) {
		return MD5.getMD5(file + "YOUR_TOKEN_SALT");
	}

	private int loading() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return a.findViewById(R.id.loading).getVisibility();
	}

	/** Job 13: post sends fields, uid and token, leaving the caller's priority; postNoToken no uid; postAsync and getNoProgressDialog parse. */
	@Test
	public void postsAndGetReachServer() throws Exception {
		SharedPreferenceUtil.putInfoString(a, "uid", "u7");
		c.post(API + "/x/p.json", form("a", "1"), a, handler, BaseBean.class);
		assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.loading).getVisibility());
		settle();
		c.postNoToken(API + "/x/n.json", form("b", "2"), a, handler, BaseBean.class);
		settle();
		assertEquals(View.GONE, loading());
		Map<String, String> p = server.posts("/roa-app/app/x/p.json").get(0);
		assertEquals("1", p.get("a"));
		assertEquals("u7", p.get("uid"));
		assertEquals(token("p.json"), p.get("token"));
		p = server.posts("/roa-app/app/x/n.json").get(0);
		assertEquals("2", p.get("b"));
		assertNull(p.get("uid"));
		assertEquals(200, ((BaseBean) got.get(1)).code);
		CountDownLatch done = new CountDownLatch(1);
		c.postAsync(API + "/x/a.json", form("c", "3"), a, BaseBean.class, o -> {
			got.add(o);
			done.countDown();
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(200, ((BaseBean) got.get(2)).code);
		assertEquals("3", server.posts("/roa-app/app/x/a.json").get(0).get("c"));
		c.getNoProgressDialog(API + "/brand/findAllBrand.json?", a, handler, BrandResp.class);
		settle();
		assertEquals("农夫山泉", ((BrandResp) got.get(3)).data.get(0).name);
	}

	/** Job 13: LiteHttp uploads each image, the last again as abc when there are three. */
	@Test
	public void uploadSendsImages() throws Exception {
		SharedPreferenceUtil.putInfoString(a, "uid", "u7");
		List<UploadImageInfo> images = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			UploadImageInfo info = new UploadImageInfo();
			File f = File.createTempFile("img", ".jpg");
			Files.write(f.toPath(), new byte[10 + i]);
			info.imagePath = f.getPath();
			info.imageName = "p" + i;
			images.add(info);
		}
		c.LiteHttp(API + "/x/up.json", a, handler, images, BaseBean.class);
		settle();
		Map<String, String> p = server.posts("/roa-app/app/x/up.json/token/" + token("up.json") + "/uid/u7").get(0);
		String last = new File(images.get(2).imagePath).getName();
		assertEquals(new File(images.get(0).imagePath).getName() + ":10", p.get("p0"));
		assertEquals(last + ":12", p.get("p2"));
		assertEquals(last + ":12", p.get("abc"));
		assertEquals(200, ((BaseBean) got.get(0)).code);
	}

	/** Job 13: a failed GET toasts the network error, hides the loading view, skips the handler. */
	@Test
	public void failedGetShowsNetworkError() throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			c.get(API + "/brand/findAllBrand.json?", a, handler, BrandResp.class);
			settle();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, loading());
		assertTrue(got.isEmpty());
	}
}
