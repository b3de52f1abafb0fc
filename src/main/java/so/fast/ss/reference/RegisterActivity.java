/*
 * Runs the first registration step, which sends an SMS code and checks it. The get-code button
 * checks the phone field, starts a countdown on the button and requests an SMS. The verify button
 * checks the phone and code fields, saves them to shared preferences and asks the server to check
 * them. Each response arrives on its own Handler as msg.obj. A successful check opens
 * SettingPasswordActivity. The device's first IPv4 address is looked up once at creation.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

import so.fast.ss.reference.bean.BaseBean;
import so.fast.ss.reference.bean.CheckCodeResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.BootrapCount;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;
import so.fast.ss.reference.util.Utility;

public class RegisterActivity extends BaseActivity {
    private EditText etUserName;
    private EditText etCode;
    private BootstrapButton btnGetCode;
    // 顶部布局
    private ImageView ivBack;
    private TextView tvTop;
    private BootstrapButton btnVerify;
    /**
     * First non-loopback IPv4 address of the device, or null; filled once in onCreate.
     */
    private String ipString;
    /**
     * Last phone number and code read from the fields, shared between the click listeners and
     * handlerCheckCode.
     */
    private String userPhone;
    private String codeString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getScreenManager().pushActivity(this);
        ipString = getLocalIpAddress();
    }

    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    @Override
    public void init() {

        etUserName = (EditText) findViewById(R.id.etUserName);
        etCode = (EditText) findViewById(R.id.etCode);
        btnGetCode = (BootstrapButton) findViewById(R.id.btnGetCode);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        btnVerify = (BootstrapButton) findViewById(R.id.btnVerify);
        tvTop = (TextView) findViewById(R.id.tvTop);
        tvTop.setText("注册");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ScreenManager.getScreenManager().popActivity(RegisterActivity.this);
            }
        });
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All spaces are removed, not just those at the ends, so "138 0000 0000" becomes
                // "13800000000".
                userPhone = etUserName.getText().toString().trim()
                        .replaceAll(" ", "");
                if (TextUtils.isEmpty(userPhone)) {
                    MentionUtil.showToast(RegisterActivity.this, "手机号不能为空");
                    return;
                }
                codeString = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(codeString)) {
                    MentionUtil.showToast(RegisterActivity.this, "验证码不能为空");
                    return;
                }
                // Saved under "user_phone" and "sms_code" before the server check, so
                // SettingPasswordActivity can read them; they stay saved even if the check fails.
                SharedPreferenceUtil.putInfoString(RegisterActivity.this, "user_phone", userPhone);
                SharedPreferenceUtil.putInfoString(RegisterActivity.this, "sms_code", codeString);
                // Phone and code are appended to the query without encoding.
                String urlString = "http://203.0.113.10/roa-app/app/user/checkSmscode.json?telnumber=" + userPhone + "&smscode=" + codeString;

                // The reply is parsed as BaseBean and delivered to handlerCheckCode.
                CommonController.getInstance().get(urlString, RegisterActivity.this, handlerCheckCode, BaseBean.class);
            }
        });
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 输入是否为空判断
                userPhone = etUserName.getText().toString().trim()
                        .replaceAll(" ", "");
                if (TextUtils.isEmpty(userPhone)) {
                    MentionUtil.showToast(RegisterActivity.this, "手机号不能为空");
                    return;
                }
                // 获取验证码
                getCode();
                etCode.requestFocus();
            }
        });
        Utility.bankCardNumAddSpace(etUserName, btnGetCode, this, 13, 3, 8, 14);
        Utility.bankCardNumAddSpace(etCode, btnVerify, this, 3, 8, 10, 14);
    }

    /**
     * Handles the SMS request reply, cast to CheckCodeResp: code 1 means the code was sent, and
     * any other code shows the server's msg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CheckCodeResp result = (CheckCodeResp) msg.obj;
            if (result.code == 1) {
                MentionUtil.showToast(RegisterActivity.this, "验证码已发送，请等待");
            } else {// 失败
                MentionUtil.showToast(RegisterActivity.this, result.msg);
            }
        }
    };
    private Handler handlerCheckCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseBean result = (BaseBean) msg.obj;


            // Both 200 and 201 count as success. The values are saved again under the keys
            // "checkcode" and "phone", then the password screen opens. The mCache entry gets
            // 24*60*60 = 86400 as its third argument.
            if (result.code == 200 || result.code == 201) {
                MentionUtil.showToast(RegisterActivity.this, "验证成功");
                SharedPreferenceUtil.putInfoString(RegisterActivity.this,"checkcode",codeString);
                SharedPreferenceUtil.putInfoString(RegisterActivity.this,"phone",userPhone);
                Bundle bundle = new Bundle();
                bundle.putString("name", "demo_user");
                bundle.putString("password", "demo_user");
                openActivity(SettingPasswordActivity.class, bundle);
                mCache.put("name", "demo", 24 * 60 * 60);
            } else {// 失败
                MentionUtil.showToast(RegisterActivity.this, result.msg);
            }
        }
    };

    /**
     * The countdown runs 60000 ms in 1000 ms ticks on btnGetCode. It starts before the request, so
     * it runs whatever the reply is.
     */
    private void getCode() {
        // 设置倒计时
        BootrapCount myCount = new BootrapCount(this, 60000, 1000, btnGetCode);
        myCount.start();
        String urlString = "http://203.0.113.10/roa-app/app/user/getSmsIdentifying4Member.json?telnumber=" + userPhone;
        CommonController.getInstance().get(urlString, this, handler, CheckCodeResp.class);
    }
    @Override
    public void loadViewLayout() {
        setContentView(R.layout.register_activity);
    }

    /**
     * The back arrow uses only popActivity, while system back first lets super finish the activity
     * and then removes it from ScreenManager.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ScreenManager.getScreenManager().popActivity(this);
    }
}
