// Replacement for lite-http's HttpAsyncExecutor, written for this project from its callers:
// runs a request on a worker thread and calls the handler there.
package com.litesuits.http.async;

import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.handler.HttpModelHandler;

public class HttpAsyncExecutor {

	private final LiteHttpClient client;

	private HttpAsyncExecutor(LiteHttpClient client) {
		this.client = client;
	}

	public static HttpAsyncExecutor newInstance(LiteHttpClient client) {
		return new HttpAsyncExecutor(client);
	}

	public void execute(final Request req, final HttpModelHandler<?> handler) {
		new Thread(new Runnable() {
			public void run() {
				handler.handleResponse(client.execute(req));
			}
		}, "lite-http-async").start();
	}
}
