/*
 * Shared base for the app's Robolectric tests: it starts one server per test class and routes HTTP
 * through it by proxy settings. Its helpers create a member and household through the app's own
 * CommonDao, wait for background requests, and open the activity another one started. Subclasses
 * call member before group, since group acts for the logged-in member, and call settle after any
 * click that sends a request.
 */
package so.fast.ss.reference;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.MyExecutorService;
import so.fast.ss.reference.util.SharedPreferenceUtil;
import stubserver.StandInServer;

/** Starts the stand-in server in-process and points the JVM's proxy settings at it. */
public abstract class ServerTest {
	/**
	 * Requests name this host, but the proxy properties below send plain HTTP to the local
	 * server's port, so the host only shapes the URL the server sees.
	 */
	static final String API = "http://203.0.113.10/roa-app/app";
	protected static StandInServer server;

	@BeforeClass
	public static void startServer() {
		// The proxy port is read back from the started server rather than fixed.
		server = StandInServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Waits for the request threads, then runs what they handed to the main looper. */
	static void settle() throws InterruptedException {
		// Waits on the app's own pool, so only work submitted through MyExecutorService is
		// awaited.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) MyExecutorService.getExecutorService();
		// Five rounds allow for a result run on the main looper to start a further request;
		// loading groups and then their orders, for example, takes two rounds. Each wait gives up
		// after 10 seconds and idles anyway, so a stuck request shows as a failed assertion
		// instead of a hang.
		for (int i = 0; i < 5; i++) {
			long end = System.currentTimeMillis() + 10000;
			while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
					&& System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Registers a member, password "p&w 1", on the server through the app's GET and logs it in, as register does. */
	static String member(String phone) {
		CommonDao.get(API + "/user/getSmsIdentifying4Member.json?telnumber=" + phone, context(), LoginResp.class);
		// The previous call must have issued the code before smsCode can give it. The password is
		// encoded as p%26w+1 so that the server receives "p&w 1".
		LoginResp resp = CommonDao.get(API + "/user/createMember.json?telnumber=" + phone + "&smscode="
				+ server.smsCode(phone) + "&pass1=p%26w+1&pass2=p%26w+1&name=Li", context(), LoginResp.class);
		// Stores under data, user_phone and is_login the session and phone that the tests later
		// read back.
		SharedPreferenceUtil.putInfoString(context(), "data", resp.data);
		SharedPreferenceUtil.putInfoString(context(), "user_phone", phone);
		SharedPreferenceUtil.putInfoBoolean(context(), "is_login", true);
		return resp.data;
	}

	/** Gives the logged-in member a household with that address; returns the group id. */
	static String group(String address) {
		// The address goes into the query unencoded, so callers pass single plain words such as
		// Home or Office.
		LoginResp resp = CommonDao.get(API + "/address/create.json?areaId=1&recipientsName=Li&recipientsTel=1"
				+ "&recipientsAddr=" + address + "&addressType=2&isDefault=1", context(), LoginResp.class);
		return resp.data;
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the most recently started intent. If nothing was started
		// it is null, and the following line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
