package so.fast.ss.reference.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 文件缓存，存放在 cacheDir/ACache 下，每个 key 一个文件
 */
public class ACache {
	private File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/**
	 * 保存字符串，saveTime 为有效时间（秒），文件内容为 "到期时间 值"
	 */
	public void put(String key, String value, int saveTime) {
		long deadline = System.currentTimeMillis() + saveTime * 1000L;
		OutputStreamWriter writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(new File(
					cacheDir, key)), "UTF-8");
			writer.write(deadline + " " + value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void remove(String key) {
		new File(cacheDir, key).delete();
	}
}
