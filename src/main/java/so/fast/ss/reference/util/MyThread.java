package so.fast.ss.reference.util;

public class MyThread extends Thread {
	public MyThread() {
		// 设置线程优先级为 19（最低），范围是从 -20~19，数字越大优先级越低
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
	}
}
