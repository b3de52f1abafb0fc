/*
 * Runs HTTP calls through CommonDao off the main thread and hands the outcome to BaseController's
 * routing. Most methods share one pattern: they may open a progress dialog on the calling thread,
 * submit a MyThread to the shared executor, and turn any exception into a null result. In finally
 * they pass that result to sendMessageHandler, so the caller's Handler receives the parsed object
 * of the given type. Variants differ in whether a dialog opens and which CommonDao method they
 * call. Callers reach every method through the single instance returned by getInstance.
 */
package so.fast.ss.reference.controller;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import so.fast.ss.reference.bean.UploadImageInfo;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.LoadingViewManager;
import so.fast.ss.reference.util.MyExecutorService;
import so.fast.ss.reference.util.MyThread;

/**
 * 通用业务处理controller
 * 
 */
public class CommonController extends BaseController {

	/**
	 * @param url
	 *            接口路径(例如:http://ip:port/…/execute_tihuo.json)
	 * @param map
	 *            接口参数(例如：user_id =1 &user_pin=abc ）
	 * @param context
	 * @param handler
	 */
	public <T> void post(final String url,
			final LinkedHashMap<String, String> map, final Context context,
			final Handler handler, final Class<T> type) {
		// The dialog opens before the task is queued; BaseController's result path dismisses it on
		// both success and failure.
		LoadingViewManager.getProgressDialog(context);
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = CommonDao.post(url, map, context, type);
				} catch (Exception e) {
					// A thrown exception becomes null, which sendMessageHandler treats as failure.
					result = null;
				}

				finally {
					// Reporting from finally means the dialog opened above is dismissed whether
					// the call returned or threw.
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * Same as post but opens no dialog; the shared result path still calls dimissProgressDialog.
	 */
	public <T> void postNoProgressDialog(final String url,
			final LinkedHashMap<String, String> map, final Context context,
			final Handler handler, final Class<T> type) {
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = CommonDao.post(url, map, context, type);
				} catch (Exception e) {
					result = null;
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * @param url
	 *            接口路径(例如:http://ip:port/…/execute_tihuo.json)
	 * @param map
	 *            接口参数(例如：user_id =1 &user_pin=abc ）
	 * @param context
	 * @param handler
	 */
	public <T> void postNoToken(final String url,
			final LinkedHashMap<String, String> map, final Context context,
			final Handler handler, final Class<T> type) {
		LoadingViewManager.getProgressDialog(context);
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					// Differs from post only in calling CommonDao.postNoToken.
					result = CommonDao.postNoToken(url, map, context, type);
				} catch (Exception e) {
					result = null;
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * @param url
	 *            接口路径
	 * @param map
	 *            接口参数
	 * @param context
	 * @param handler
	 * 
	 */
	public <T> void post(final String url, final Map<String, String> map,
			final Context context, final Handler handler) {
		// Fire-and-forget: the return of Common.post and any exception are dropped, and handler is
		// not used, so the caller gets no reply.
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				try {
					Common.post(url, map, context);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * @param url
	 *            接口路径(例如:http://ip:port/…/execute_tihuo.json)
	 * @param map
	 *            接口参数(例如：user_id =1 &user_pin=abc ）
	 * @param context
	 * @param handler
	 * @param pagerIndex
	 *            页码，如果为第一页，显示加载进度条
	 */
	public <T> void post(final String url,
			final LinkedHashMap<String, String> map, final Context context,
			final int pagerIndex, final Handler handler, final Class<T> type) {
		// Only the first page opens a dialog, so pagerIndex 2 loads silently; the result path
		// still dismisses on every page.
		if (pagerIndex == 1) {
			LoadingViewManager.getProgressDialog(context);
		}
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = CommonDao.post(url, map, context, type);
				} catch (Exception e) {
					result = null;
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * 异步上传
	 * 
	 * @param url
	 *            接口路径(例如:http://ip:port/…/execute_tihuo.json)
	 * @param map
	 *            接口参数(例如：user_id =1 &user_pin=abc ）
	 * @param context
	 * @param type
	 * @param asyncEvent
	 */
	public <T> void postAsync(final String url,
			final LinkedHashMap<String, String> map, final Context context,
			final Class<T> type, final CommonDao.AsyncEvent asyncEvent) {
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				try {
					// The outcome does not go through sendMessageHandler; asyncEvent is handed to
					// CommonDao.postAsync, and exceptions thrown here are swallowed.
					CommonDao.postAsync(url, map, context, type, asyncEvent);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * @param url
	 * @param context
	 * @param handler
	 * @param type
	 */
	public <T> void get(final String url, final Context context,
			final Handler handler, final Class<T> type) {
		LoadingViewManager.getProgressDialog(context);
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = CommonDao.get(url, context, type);
				} catch (Exception e) {
					result = null;
					// Unlike the other methods, this one prints the exception to standard output
					// before reporting failure.
					System.out.println("e=" + e);
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * @param url
	 * @param context
	 * @param handler
	 * @param type
	 */
	public <T> void get(final String url, final Context context,
			final int pagerIndex, final Handler handler, final Class<T> type) {
		// As in the paged post, only pagerIndex 1 opens the dialog.
		if (pagerIndex == 1) {
			LoadingViewManager.getProgressDialog(context);
		}
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = CommonDao.get(url, context, type);
				} catch (Exception e) {
					result = null;
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	public <T> void LiteHttp(final String url, final Context context,
			final Handler handler, final List<UploadImageInfo> uploadImageInfos,
			final Class<T> type) {
		LoadingViewManager.getProgressDialog(context);
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					// Passes the uploadImageInfos list with the url to CommonDao.LiteHttp, which
					// parses the reply as type.
					result = CommonDao.LiteHttp(url, context, uploadImageInfos,
							type);
				} catch (Exception e) {
					result = null;
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * GET without opening a dialog; otherwise the same as get.
	 */
	public <T> void getNoProgressDialog(final String url,
			final Context context, final Handler handler, final Class<T> type) {
		MyExecutorService.getExecutorService().execute(new MyThread() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = CommonDao.get(url, context, type);
				} catch (Exception e) {
					result = null;
				}

				finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

	/**
	 * Created lazily by the first getInstance call. Construction also creates BaseController's
	 * Handlers, so that first call must come from a thread with a Looper, normally the main
	 * thread.
	 */
	private static CommonController instance = null;

	private CommonController() {
	}

	public static CommonController getInstance() {
		if (instance == null) {
			instance = new CommonController();
		}
		return instance;
	}

}
