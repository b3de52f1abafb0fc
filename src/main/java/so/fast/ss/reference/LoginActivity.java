/*
 * Signs a member in with phone and password, then checks which screen should follow. A successful
 * login reply on handler stores the returned data and the phone, and triggers a second GET for the
 * user's groups. handlerFindGroup then sets is_login and opens MainActivity on code 200, or opens
 * ConfirmAddressActivity on code 201 so an address can be entered. is_login is set only after both
 * replies succeed.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

import so.fast.ss.reference.bean.BaseBean;
import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;

public class LoginActivity extends BaseActivity {

	private TextView tvTop;
	private TextView tvRight;
	private BootstrapButton btnVerify;
	private EditText etUserName;
	private EditText etCode;
	private String userPhone;
	private String password;
	private String ipString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.login_activity);
	}

	// 获取ip
	public String getLocalIpAddress() {
		// Walks every network interface and its addresses in order and returns the first address
		// that is not loopback and whose text is IPv4. It returns null when none qualifies or when
		// listing the interfaces throws SocketException.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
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
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvTop.setText("登录");
		tvRight.setText("注册");
		tvRight.setVisibility(View.VISIBLE);
		ipString = getLocalIpAddress();
		etUserName = (EditText) findViewById(R.id.etUserName);
		btnVerify = (BootstrapButton) findViewById(R.id.btnVerify);
		etCode = (EditText) findViewById(R.id.etCode);
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openActivity(RegisterActivity.class);
			}
		});
		btnVerify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spaces anywhere in the phone are removed, so "138 0000 0000" is sent as
				// "13800000000"; an empty result focuses the field and returns early.
				userPhone = etUserName.getText().toString().trim()
						.replaceAll(" ", "");
				if (TextUtils.isEmpty(userPhone)) {
					etUserName.requestFocus();
					MentionUtil.showToast(LoginActivity.this, "手机号不能为空");
					return;
				}
				password = etCode.getText().toString().trim();
				// The password is only trimmed and goes through Common.encode in the URL, while
				// the phone is inserted unencoded.
				if (TextUtils.isEmpty(password)) {
					MentionUtil.showToast(LoginActivity.this, "密码不能为空");
					etCode.requestFocus();
				} else {
					String urlString = "http://203.0.113.10/roa-app/"
							+ "app/user/loginMember.json?loginString="
							+ userPhone + "&password=" + Common.encode(password);
					CommonController.getInstance().get(urlString,
							LoginActivity.this, handler, LoginResp.class);
				}
			}
		});
	}

	private Handler handlerFindGroup = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseBean result = (BaseBean) msg.obj;
			if (result.code == 200) {
				SharedPreferenceUtil.putInfoBoolean(LoginActivity.this,
						"is_login", true);
				openActivity(MainActivity.class);
				finish();
			} else if (result.code == 201){
				// Code 201 opens the address screen without a brandID extra, so that screen's
				// brand id stays 0; is_login is not set on this path.
				openActivity(ConfirmAddressActivity.class);
				finish();
			}else {
				// Concatenating with an empty string yields a String even when msg is null.
				MentionUtil.showToast(LoginActivity.this, result.msg + "");
			}
		};
	};
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginResp result = (LoginResp) msg.obj;
			if (result.code == 200) {
				MentionUtil.showToast(LoginActivity.this, "验证成功");
				// The phone saved here is read again from the field and is only trimmed.
				SharedPreferenceUtil.putInfoString(LoginActivity.this, "data",
						result.data);
				SharedPreferenceUtil.putInfoString(LoginActivity.this, "user_phone",
						etUserName.getText().toString().trim());
				// The groups request is sent only after login has succeeded, from inside this
				// handler.
				CommonController.getInstance().get(
						"http://203.0.113.10/roa-app/app/order/findGroups.json?", LoginActivity.this,
						handlerFindGroup, BaseBean.class);
			} else {
				MentionUtil.showToast(LoginActivity.this, result.msg + "");
			}
		};
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Removes this screen from the ScreenManager stack it joined in onCreate, after the
		// default back handling.
		ScreenManager.getScreenManager().popActivity(this);
	}
}
