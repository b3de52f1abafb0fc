/*
 * Shows an order success screen; the back arrow, the confirm button and system back all go through
 * finishActivity, which returns the user to a fresh MainActivity.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import so.fast.ss.reference.util.ScreenManager;

/**
 * 订单成功
 */
public class OrderSuccessActivity extends BaseActivity {


    private ImageView ivBack;
    private TextView tvTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getScreenManager().pushActivity(this);
    }

    @Override
    public void init() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        tvTop = (TextView) findViewById(R.id.tvTop);
        tvTop.setText("成功");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finishActivity();
            }
        });
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void loadViewLayout() {
        setContentView(R.layout.order_success_activity);
    }


    @Override
    public void onBackPressed() {
       finishActivity();
    }

    /**
     * Tracked activities other than SplashActivity are closed before MainActivity is opened. The
     * new MainActivity registers itself only in its own onCreate, so it is not among those closed.
     * finish then ends this screen.
     */
    private void finishActivity() {
        ScreenManager.getScreenManager().popAllActivityExceptOne(
                SplashActivity.class);
        openActivity(MainActivity.class);
        finish();
    }


}
