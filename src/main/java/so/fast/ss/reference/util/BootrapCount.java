package so.fast.ss.reference.util;

import android.content.Context;
import android.os.CountDownTimer;

import com.beardedhen.androidbootstrap.BootstrapButton;

/**
 * 获取验证码按钮（BootstrapButton）的倒计时
 */
public class BootrapCount extends CountDownTimer {
	public BootstrapButton button;

	public BootrapCount(Context context, long millisInFuture,
			long countDownInterval, BootstrapButton button) {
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
		button.setText(millisUntilFinished / 1000 + "s后重新获取");
		button.setEnabled(false);
	}
}
