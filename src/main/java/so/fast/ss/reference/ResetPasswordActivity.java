/*
 * Shows the reset password screen with a title and a back arrow that closes it.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import so.fast.ss.reference.util.KeyBoardUtil;

public class ResetPasswordActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tvTop)).setText("重置密码");
        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        // finish only schedules the close, so the activity is still usable when KeyBoardUtil hides
        // the keyboard right after.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                KeyBoardUtil.hideKeyBoard(ResetPasswordActivity.this);
            }
        });
    }

    @Override
    public void loadViewLayout() {
        setContentView(R.layout.reset_password_activity);
    }
}
