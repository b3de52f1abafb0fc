/*
 * Runs the last registration step, which sets a nickname and password for the phone saved by
 * RegisterActivity. Submit checks nickname, password and confirmation in that order and reports
 * only the first empty one. It then sends createMember using the phone and SMS code from shared
 * preferences. A 200 reply stores the returned data and the login flag, closes tracked screens
 * except SplashActivity and opens ConfirmAddressActivity.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;

import so.fast.ss.reference.bean.CheckCodeResp;
import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;

public class SettingPasswordActivity extends BaseActivity {


    private BootstrapButton btnVerify;

    // 顶部布局
    private ImageView ivBack;
    private TextView tvTop;
    private TextView tvTel;
    private BootstrapEditText etUserNickName;
    private BootstrapEditText etPassword;
    private BootstrapEditText etRePassword;
    private String nickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getScreenManager().pushActivity(this);
    }

    @Override
    public void init() {

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        btnVerify = (BootstrapButton) findViewById(R.id.btnVerify);
        etUserNickName = (BootstrapEditText) findViewById(R.id.etUserNickName);
        etPassword =(BootstrapEditText) findViewById(R.id.etPassword);
        etRePassword = (BootstrapEditText) findViewById(R.id.etRePassword);
        tvTop = (TextView) findViewById(R.id.tvTop);
        tvTel = (TextView) findViewById(R.id.tvTel);
        tvTop.setText("设置密码");
        // Shows the "user_phone" value written by RegisterActivity's verify click.
        tvTel.setText(SharedPreferenceUtil.getInfoString(this,"user_phone"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ScreenManager.getScreenManager().popActivity(SettingPasswordActivity.this);
            }
        });
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The checks are nested, so a toast appears for the first empty field only and no
                 // request is sent.
                 nickName = etUserNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    MentionUtil.showToast(SettingPasswordActivity.this, "请输入昵称");
                }else{
                    // 判断密码
                    String password = etPassword.getText().toString().trim()
                            .replaceAll(" ", "");
                    if (TextUtils.isEmpty(password)) {
                        MentionUtil.showToast(SettingPasswordActivity.this, "请输入密码");
                    }else{
                        String rePassword = etRePassword.getText().toString().trim();
                        if (TextUtils.isEmpty(rePassword)) {
                            MentionUtil.showToast(SettingPasswordActivity.this, "请输入确认密码");
                        }else {
                            // The nickname is stored as "user_name" before the request, so it
                            // stays saved even if creation fails.
                            SharedPreferenceUtil.putInfoString(SettingPasswordActivity.this, "user_name", nickName);

                            String userPhone = SharedPreferenceUtil.getInfoString(SettingPasswordActivity.this, "user_phone");
                             String smsCode = SharedPreferenceUtil.getInfoString(SettingPasswordActivity.this, "sms_code");
                            // Password, confirmation and nickname pass through Common.encode;
                            // phone and code are inserted exactly as stored.
                            String  urlString = "http://203.0.113.10/roa-app/app/user/createMember.json?telnumber=" + userPhone + "&smscode=" +smsCode+"&pass1="+Common.encode(password)+"&pass2="+Common.encode(rePassword)+"&name="+ Common.encode(nickName);
                            // The reply is parsed as LoginResp and handled by handlerCheckCode.
                            CommonController.getInstance().get(urlString, SettingPasswordActivity.this, handlerCheckCode, LoginResp.class);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads msg.obj as CheckCodeResp: code 1 shows the code-sent toast, and any other code shows
     * the server's msg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CheckCodeResp result = (CheckCodeResp) msg.obj;
            if (result.code == 1) {
                MentionUtil.showToast(SettingPasswordActivity.this, "验证码已发送，请等待");
            } else {// 失败
                MentionUtil.showToast(SettingPasswordActivity.this, result.msg);
            }
        }
    };
    private Handler handlerCheckCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginResp result = (LoginResp) msg.obj;

            // Only 200 counts as success here. On success the result data is stored under "data"
            // and "is_login" is set true before the screens are cleared. ConfirmAddressActivity is
            // opened after that, so the pop does not close it.
            if (result.code == 200 ) {
                MentionUtil.showToast(SettingPasswordActivity.this, "验证成功");
                SharedPreferenceUtil.putInfoString(SettingPasswordActivity.this,"data",result.data);
                SharedPreferenceUtil.putInfoBoolean(SettingPasswordActivity.this,"is_login",true);  // 登录状态

                ScreenManager.getScreenManager().popAllActivityExceptOne(
                        SplashActivity.class);
                openActivity(ConfirmAddressActivity.class);
            } else {// 失败
                MentionUtil.showToast(SettingPasswordActivity.this, result.msg);
            }
        }
    };
    @Override
    public void loadViewLayout() {
        setContentView(R.layout.setting_password_activity);
    }

    /**
     * System back finishes through super and then removes this activity from ScreenManager's
     * tracking.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ScreenManager.getScreenManager().popActivity(this);
    }
}
