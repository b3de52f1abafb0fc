/*
 * Counts down on a verification-code TextView. Each tick disables the view and shows the whole
 * seconds left; the finish re-enables it and restores its label. Nothing runs until the caller
 * invokes start().
 */
package so.fast.ss.reference.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class MyCount extends CountDownTimer {
	public TextView button;

	public MyCount(long millisInFuture, long countDownInterval, TextView button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setText("获取验证码");
		button.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates; for example, 59,600 ms left shows as "59s后重新获取".
		button.setText(millisUntilFinished / 1000 + "s后重新获取");
		button.setEnabled(false);
	}
}
