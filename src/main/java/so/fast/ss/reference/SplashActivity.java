package so.fast.ss.reference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import so.fast.ss.reference.util.SharedPreferenceUtil;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// 已登录进入首页，否则进入登录页
		if (SharedPreferenceUtil.isLogin(this)) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		finish();
	}
}
