package so.fast.ss.reference.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.Map;

public class Common {

	/**
	 * GET 请求，返回 UTF-8 字符串；失败或非 2xx 返回 null
	 */
	public static String requestApi(String url, Context context) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * UTF-8 URL 编码，null 返回 ""
	 */
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 以 application/x-www-form-urlencoded 提交参数，返回响应内容；失败返回 null
	 */
	public static String post(String url, Map<String, String> map, Context context) {
		HttpURLConnection conn = null;
		try {
			StringBuilder params = new StringBuilder();
			if (map != null) {
				for (Map.Entry<String, String> entry : map.entrySet()) {
					if (params.length() > 0) {
						params.append("&");
					}
					params.append(encode(entry.getKey())).append("=")
							.append(encode(entry.getValue()));
				}
			}
			byte[] data = params.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.close();
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 读取响应内容；非 2xx 返回 null
	 */
	private static String readBody(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * dp 转 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取版本名称
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 计算目录下所有文件的大小，格式如 "12.34M"
	 */
	public static String getPathSize(File file) {
		double size = 0;
		LinkedList<File> files = new LinkedList<File>();
		files.add(file);
		while (!files.isEmpty()) {
			File f = files.removeFirst();
			if (f.isFile()) {
				size += f.length();
			} else {
				File[] children = f.listFiles();
				if (children != null) {
					for (File child : children) {
						files.add(child);
					}
				}
			}
		}
		String[] units = { "B", "K", "M", "G" };
		int i = 0;
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		return new DecimalFormat("#.00").format(size) + units[i];
	}
}
