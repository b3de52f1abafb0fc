// Replacement for lite-http's Response, written for this project from its callers:
// the status code and body of a finished request, or the exception that stopped it.
package com.litesuits.http.response;

import com.litesuits.http.exception.HttpException;

import java.nio.charset.Charset;

public class Response {

	private final int statusCode;
	private final byte[] body;
	private final HttpException exception;

	/** statusCode is -1 when no status was received; body is null on failure. */
	public Response(int statusCode, byte[] body, HttpException exception) {
		this.statusCode = statusCode;
		this.body = body;
		this.exception = exception;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public HttpException getException() {
		return exception;
	}

	/** The body as UTF-8, or null when the request failed. */
	public String getString() {
		return body == null ? null : new String(body, Charset.forName("UTF-8"));
	}
}
