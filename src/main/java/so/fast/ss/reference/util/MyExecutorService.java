/*
 * Creates one fixed pool of four worker threads on first request and returns that same pool on
 * every later call; tasks beyond four wait in its queue.
 */
package so.fast.ss.reference.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyExecutorService {
	public static ExecutorService _pool;

	public static ExecutorService getExecutorService() {
		if (_pool == null) {
			_pool = Executors.newFixedThreadPool(4);
		}
		return _pool;
	}
}
