package so.fast.ss.reference.util;

import android.content.Context;
import android.os.CountDownTimer;

import com.beardedhen.androidbootstrap.BootstrapButton;

/**
 * 获取验证码按钮（BootstrapButton）的倒计时
 */
public class BootrapCount extends CountDownTimer {
	public BootstrapButton tt;

	public BootrapCount(Context context, long millisInFuture,
			long countDownInterval, BootstrapButton tt) {
		super(millisInFuture, countDownInterval);
		this.tt = tt;
	}

	@Override
	public void onFinish() {
		tt.setText("获取验证码");
		tt.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		tt.setText(millisUntilFinished / 1000 + "s后重新获取");
		tt.setEnabled(false);
	}
}
