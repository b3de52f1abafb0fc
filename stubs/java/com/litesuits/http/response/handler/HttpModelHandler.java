// Replacement for lite-http's HttpModelHandler, written for this project from its callers:
// receives the outcome of an async request; the data passed to onSuccess is the body string.
package com.litesuits.http.response.handler;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

public abstract class HttpModelHandler<T> {

	protected abstract void onSuccess(T data, Response res);

	protected abstract void onFailure(HttpException e, Response res);

	/** Calls onFailure if the response carries an exception, else onSuccess with the body (T must be String). */
	@SuppressWarnings("unchecked")
	public final void handleResponse(Response res) {
		if (res.getException() != null) {
			onFailure(res.getException(), res);
		} else {
			onSuccess((T) res.getString(), res);
		}
	}
}
