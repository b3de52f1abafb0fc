package so.fast.ss.reference.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时
 */
public class MyCount extends CountDownTimer {
	public Button tt;

	public MyCount(long millisInFuture, long countDownInterval, Button tt) {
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
