// Replacement for lite-http's HttpMethod, written for this project from its callers:
// CommonDao only ever sends Post; Get is the default of a Request.
package com.litesuits.http.request.param;

public enum HttpMethod {
	/**
	 * Only Get and Post exist in this stub; lite-http's HttpMethod also has other methods, such as
	 * Put, Delete and Head.
	 */
	Get, Post
}
