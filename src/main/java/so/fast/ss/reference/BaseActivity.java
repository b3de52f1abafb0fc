package so.fast.ss.reference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

import so.fast.ss.reference.util.ACache;

/**
 * 除 MainActivity 外所有界面的基类：onCreate 中先 loadViewLayout() 再 init()
 */
public abstract class BaseActivity extends Activity {

	protected ACache mCache;
	protected LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCache = ACache.get(this);
		loadViewLayout();
		init();
	}

	/**
	 * 加载布局
	 */
	public abstract void loadViewLayout();

	/**
	 * 初始化控件
	 */
	public abstract void init();

	protected void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}
}
