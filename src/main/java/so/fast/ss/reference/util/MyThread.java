/*
 * A Thread whose run() does nothing unless a subclass overrides it; every instance starts at
 * Thread.MIN_PRIORITY.
 */
package so.fast.ss.reference.util;

public class MyThread extends Thread {
	public MyThread() {
		// 设置本线程（而非创建它的线程）的优先级为最低
		setPriority(Thread.MIN_PRIORITY);
	}
}
