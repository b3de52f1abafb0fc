package so.fast.ss.reference.util;

import android.content.Context;

import com.beardedhen.androidbootstrap.BootstrapButton;

/**
 * 获取验证码按钮（BootstrapButton）的倒计时
 */
public class BootrapCount extends MyCount {

	public BootrapCount(Context context, long millisInFuture,
			long countDownInterval, BootstrapButton button) {
		super(millisInFuture, countDownInterval, button);
	}
}
