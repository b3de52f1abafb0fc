/*
 * Pairs an HTTP ETag with the response body cached under it; both public fields stay null until
 * assigned.
 */
package so.fast.ss.reference.util;

public class HttpEtagCache {
	public String eTag;
	public String cacheContent;
}
