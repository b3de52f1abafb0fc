/*
 * Sends the app's API calls over LiteHttp and turns each JSON reply into a caller-given class with
 * the shared Gson from BaseDao. Most POST paths go through postRequest, which packs non-empty map
 * entries as multipart string parts and always adds a "token" part built by getToken. post and
 * postAsync first put the stored uid into the map. getToken reads companyid and checkcode from
 * shared preferences, so those must be stored before any call. get instead appends a stored
 * session id to the query string, and LiteHttp uploads image files with the token and uid in the
 * url path.
 */
package so.fast.ss.reference.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.litesuits.android.log.Log;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.content.MultipartBody;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import so.fast.ss.reference.bean.UploadImageInfo;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.MD5;
import so.fast.ss.reference.util.SharedPreferenceUtil;

@SuppressLint("ParserError")
public class CommonDao implements BaseDao{

	/**
	 * client post method
	 *
	 * @param url
	 * @param map
	 * @param context
	 * @param clazz
	 * @return
	 */
	public static <T> T post(String url,
			LinkedHashMap<String, String> map,
			Context context, Class<T> clazz) {
		// A null map is replaced so the uid can still be sent; a non-null map is changed in place,
		// so the caller's map gains a "uid" entry.
		if(map==null){
			map = new LinkedHashMap<String, String>();
		}
		String uid = SharedPreferenceUtil.getInfoString(context, "uid");
		map.put("uid", uid);
		return CommonDao.postRequest(url, map, context, clazz);
	}

	/**
	 * Callback for postAsync: it receives the parsed reply, or null when the request fails.
	 */
	public interface AsyncEvent{
		public void eventType(Object object);
	}


	/**
	 * client post method, asynchronous; the parsed result, or null when the request fails, is passed to asyncEvent
	 *
	 * @param url
	 * @param map
	 * @param context
	 * @param type
	 * @param asyncEvent
	 * @return always null
	 */
	public static <T> T postAsync(String url,
							 LinkedHashMap<String, String> map,
							 Context context, final Class<T> type, final AsyncEvent asyncEvent) {
		if(map==null){
			map = new LinkedHashMap<String, String>();
		}
		String uid = SharedPreferenceUtil.getInfoString(context, "uid");
		map.put("uid", uid);

		// Unlike postRequest, the request runs on the executor, and this method returns before the
		// reply arrives.
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(LiteHttpClient.getInstance(context));
		MultipartBody body = new MultipartBody();
		Request req = new Request(url);
		String key = null;

		String paramStr = null;
		if (map != null && !map.isEmpty()) {
			Iterator<String> keys = map.keySet().iterator();
			while (keys.hasNext()) {
				key = keys.next();
				if (TextUtils.isEmpty(paramStr)){
					paramStr = key+"/"+map.get(key);
				} else {
					paramStr = paramStr+"/"+key+"/"+map.get(key);
				}

				String valueString = map.get(key);
				// Only entries with a non-empty value become body parts, so {a="1", b=""} sends a
				// and then the token; an empty uid is dropped the same way.
				if (!TextUtils.isEmpty(valueString)) {
					StringPart part = new StringPart(key, valueString);
					body.addPart(part);
				}
			}

		}
		StringPart tokenPart = new StringPart("token", getToken(url, context));
		body.addPart(tokenPart);
		req.setMethod(HttpMethod.Post).setHttpBody(body);
		asyncExcutor.execute(req, new HttpModelHandler<String>() {
				@Override
				protected void onSuccess(String s, Response res) {
					// The reply body is read with getString and parsed into the requested type
					// inside the handler's success callback.
					asyncEvent.eventType(gson.fromJson(res.getString(), type));
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					asyncEvent.eventType(null);
				}
		});
		// The result reaches only asyncEvent, so callers get nothing useful from this return
		// value.
		return null;
	}

	/**
	 * client post method, no token and uid
	 *
	 * @param url
	 * @param map
	 * @param context
	 * @param clazz
	 * @return
	 */
	public static <T> T postNoToken(String url,
			LinkedHashMap<String, String> map,
			Context context, Class<T> clazz) {

		// Goes straight to postRequest, so the token part is still sent; only the stored uid is
		// left out.
		return CommonDao.postRequest(url, map, context, clazz);
	}

	/**
	 * Builds the request token: MD5 of company id, check code, the last url segment and a fixed salt.
	 *
	 * @param url
	 * @param context
	 * @return
	 */
	private static String getToken(String url, Context context) {
		ReentrantLock lock = new ReentrantLock();
		lock.lock();
		String[] dealedUrl = url.split("/");
		String currentUrl = dealedUrl[dealedUrl.length-1];
		String did = SharedPreferenceUtil.getInfoString(context, "companyid");
		String checkCode = SharedPreferenceUtil.getInfoString(context, "checkcode");
		// The token is the MD5 of companyid + checkcode + endpoint + the fixed salt, joined with
		// no separators, so changing the order or the salt changes every token.
		String pre_token = did + checkCode + currentUrl + "YOUR_TOKEN_SALT";
		pre_token = MD5.getMD5(pre_token);
		lock.unlock();
		return pre_token;
	}

	/**
	 * 发送post请求
	 *
	 * @param url
	 * @param map
	 * @param context
	 * @param clazz
	 * @return
	 */
	private static <T> T postRequest(String url,
			LinkedHashMap<String, String> map,
			Context context, Class<T> clazz) {

		MultipartBody body = new MultipartBody();
		Request req = new Request(url);

		String key = null;

		String paramStr = null;
		if (map != null && !map.isEmpty()) {
			Iterator<String> keys = map.keySet().iterator();
			while (keys.hasNext()) {
				key = keys.next();
				String valueString = map.get(key);

				// Empty values are skipped both in the body and in the logged path, e.g. {uid="7",
				// name=""} logs "url/uid/7".
				if (!TextUtils.isEmpty(valueString)) {
					if (TextUtils.isEmpty(paramStr)){
						paramStr = key+"/"+map.get(key);
					} else {
						paramStr = paramStr+"/"+key+"/"+map.get(key);
					}
					StringPart part = new StringPart(key, valueString);
					body.addPart(part);
				}

			}
		}

		// Always added, whatever the map holds, and built only from the url and the stored
		// preferences, never from the parameters.
		StringPart tokenPart = new StringPart("token", getToken(url, context));
		body.addPart(tokenPart);

		Log.i("dz",url+"/"+paramStr);
		req.setMethod(HttpMethod.Post).setHttpBody(body);
		// execute returns the Response directly, so this blocks the calling thread until the reply
		// arrives.
		String result = LiteHttpClient.getInstance(context).execute(req)
				.getString();
		Log.i("dz",result);
		return gson.fromJson(result, clazz);
	}

	/**
	 * get method
	 *
	 * @param url
	 * @param context
	 * @param clazz
	 * @return
	 */
	public static <T> T get(String url, Context context, Class<T> clazz) {
		// The session id is stored under the preference key "data"; when it is empty, the url is
		// used unchanged.
		String session_id = SharedPreferenceUtil.getInfoString(context,
				"data");
		if (!TextUtils.isEmpty(session_id)) {
			// A url ending in "?" gets "sessionId=..." directly and any other gets
			// "&sessionId=...", e.g. "findMyGroup.json?" becomes "findMyGroup.json?sessionId=S".
			if (url.endsWith("?"))
				url += "sessionId=" + session_id;
			else
				url += "&sessionId=" + session_id;
		}
		System.out.println("url = " + url);
		String result = Common.requestApi(url, context);
		System.out.println("result" + result);
		return gson.fromJson(result, clazz);
	}

    /**
	 * client post method, including image
	 *
	 * @param url
	 * @param context
	 * @param postInfo
	 * @param clazz
	 * @return
	 */
	public static <T> T LiteHttp(String url, Context context,
			List<UploadImageInfo> postInfo, Class<T> clazz) {
		String uid = SharedPreferenceUtil.getInfoString(context, "uid");
		String token = getToken(url, context);
		LinkedHashMap<String,String> map = new LinkedHashMap<String,String>();
		map.put("token", token);
		map.put("uid", uid);

		// The token and uid travel in the url path here, as /token/<md5>/uid/<uid>, while the body
		// holds only the files.
		Request req = new Request(url + "/token/" + token + "/uid/" + uid);
		MultipartBody body = new MultipartBody();
		// Each image becomes a file part named by its imageName and sent as image/jpeg; an empty
		// list sends a body with no parts.
		for (int i = 0; i < postInfo.size(); i++) {
			FilePart filePart = new FilePart(postInfo.get(i).imageName,
					new File(postInfo.get(i).imagePath), "image/jpeg");
			body.addPart(filePart);
		}

		// With three or more images, the last image's file is sent once more under the part name
		// "abc".
		if (postInfo.size()>=3)
		{
			FilePart filePart = new FilePart("abc",
					new File(postInfo.get(postInfo.size()-1).imagePath), "image/jpeg");
			body.addPart(filePart);
		}

		req.setMethod(HttpMethod.Post).setHttpBody(body);

		String result = LiteHttpClient.getInstance(context).execute(req)
				.getString();
		return gson.fromJson(result, clazz);
	}
}
