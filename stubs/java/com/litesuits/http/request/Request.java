// Replacement for lite-http's Request, written for this project from its callers:
// a url, a method (Get unless set) and an optional multipart body.
package com.litesuits.http.request;

import com.litesuits.http.request.content.MultipartBody;
import com.litesuits.http.request.param.HttpMethod;

public class Request {

	private final String url;
	private HttpMethod method = HttpMethod.Get;
	private MultipartBody httpBody;

	public Request(String url) {
		this.url = url;
	}

	public Request setMethod(HttpMethod method) {
		this.method = method;
		return this;
	}

	public Request setHttpBody(MultipartBody httpBody) {
		this.httpBody = httpBody;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public MultipartBody getHttpBody() {
		return httpBody;
	}
}
