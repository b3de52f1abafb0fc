// Replacement for lite-http's HttpException, written for this project from its callers:
// the failure a Response carries and HttpModelHandler.onFailure receives.
package com.litesuits.http.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
