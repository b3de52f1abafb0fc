// Replacement for lite-http's LiteHttpClient, written for this project from its callers:
// runs a Request synchronously over HttpURLConnection and never throws for HTTP or IO errors.
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.content.MultipartBody;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LiteHttpClient {

	private static final int TIMEOUT_MS = 20000;
	private static LiteHttpClient instance;

	private LiteHttpClient() {
	}

	public static synchronized LiteHttpClient getInstance(Context context) {
		if (instance == null) {
			instance = new LiteHttpClient();
		}
		return instance;
	}

	/** A non-2xx status or an IO error gives a Response with an exception and a null body. */
	public Response execute(Request req) {
		int statusCode = -1;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(req.getUrl()).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			if (req.getMethod() == HttpMethod.Post) {
				byte[] data = new byte[0];
				MultipartBody body = req.getHttpBody();
				if (body != null) {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					body.writeTo(buffer);
					data = buffer.toByteArray();
					conn.setRequestProperty("Content-Type", body.getContentType());
				}
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(data);
				} finally {
					out.close();
				}
			} else {
				conn.setRequestMethod("GET");
			}
			statusCode = conn.getResponseCode();
			if (statusCode < 200 || statusCode >= 300) {
				return new Response(statusCode, null, new HttpException("HTTP status " + statusCode, null));
			}
			return new Response(statusCode, readAll(conn.getInputStream()), null);
		} catch (IOException | RuntimeException e) {
			return new Response(statusCode, null, new HttpException(e.toString(), e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
