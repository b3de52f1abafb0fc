/*
 * Collects a delivery address and an order count, then registers the address with the server as
 * the user's default and moves on to ordering water. The +/− icons edit a counter that is kept
 * only as the text of tvOderNum. Confirming reads the stored user name and phone from shared
 * preferences, saves the typed address locally, and sends a GET whose reply reaches
 * handlerAddress. A successful reply stores the returned group id, marks the address as created
 * and opens BuyWaterActivity with the brand id this screen was started with.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapEditText;

import so.fast.ss.reference.bean.BrandResp;
import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;

public class ConfirmAddressActivity extends BaseActivity {

	private BootstrapEditText etAddress;
	private ImageView ivDec;
	private ImageView ivAdd;
	private TextView tvOderNum;
	private long brandId;
	private ImageView ivBack;
	private TextView tvTop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.confirm_order_acitivity);
	}

	@Override
	public void init() {
		// Defaults to 0 when the starting intent carries no brandID extra; the value is only
		// forwarded on success, by handlerAddress.
		brandId = this.getIntent().getLongExtra("brandID", 0);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		etAddress = (BootstrapEditText) findViewById(R.id.etAddress);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tvOderNum = (TextView) findViewById(R.id.tvOderNum);
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvTop.setText("确认订单");
		ivDec = (ImageView) findViewById(R.id.ivDec);
		ivAdd = (ImageView) findViewById(R.id.ivAdd);
		ivDec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The counter's text must parse as a decimal integer. It drops by one but never
				// below zero: "3" becomes "2", "0" stays "0", and a negative value such as "-2" is
				// reset to 0.
				int orderNum = Integer.parseInt(tvOderNum.getText().toString());
				if (orderNum > 0) {
					orderNum--;
				} else {
					orderNum = 0;
				}
				tvOderNum.setText("" + orderNum);
			}
		});
		ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Raises the counter with no upper limit, so "4" becomes "5".
				int orderNum = Integer.parseInt(tvOderNum.getText().toString());
				orderNum++;
				tvOderNum.setText("" + orderNum);
			}
		});
		findViewById(R.id.btnConfirmOrder).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						tvOderNum.getText().toString();
						String address = etAddress.getText().toString();
						// An empty address stops here with a toast and sends no request.
						if (TextUtils.isEmpty(address)) {
							MentionUtil.showToast(ConfirmAddressActivity.this, "地址不能为空");
						} else {
							String nickName = SharedPreferenceUtil
									.getInfoString(ConfirmAddressActivity.this,
											"user_name");
							String phone = SharedPreferenceUtil
									.getInfoString(ConfirmAddressActivity.this,
											"user_phone");
							// The address is written to preferences before the request, so it is
							// kept even if the server rejects it.
							SharedPreferenceUtil.putInfoString(
									ConfirmAddressActivity.this, "address",
									address);
							// Name and address pass through Common.encode while the phone goes in
							// as stored; areaId, addressType and isDefault are fixed values.
							String urlString = "http://203.0.113.10/roa-app/"
									+ "app/address/create.json?areaId=1"
									+ "&recipientsName="
									+ Common.encode(nickName)
									+ "&recipientsTel=" + phone
									+ "&recipientsAddr=" + Common.encode(address)
									+ "&addressType=2&isDefault=1";
							CommonController.getInstance().get(urlString,
									ConfirmAddressActivity.this,
									handlerAddress, LoginResp.class);
						}
					}
				});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BrandResp result = (BrandResp) msg.obj;
			if (result.code == 200) {

			} else {
				MentionUtil.showToast(ConfirmAddressActivity.this, "请求错误");
				SharedPreferenceUtil.putInfoBoolean(ConfirmAddressActivity.this,
						"is_login", false);
			}
		};
	};
	private Handler handlerAddress = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginResp result = (LoginResp) msg.obj;
			// On code 200 the returned data string becomes group_id and the brand id is passed on
			// in the bundle before this screen closes; any other code shows the server's msg and
			// clears is_login.
			if (result.code == 200) {
				SharedPreferenceUtil.putInfoBoolean(ConfirmAddressActivity.this,
						"is_create_address", true);
				Bundle bundle = new Bundle();
				bundle.putLong("brandID", brandId);
				SharedPreferenceUtil.putInfoString(ConfirmAddressActivity.this, "group_id", result.data);
				openActivity(BuyWaterActivity.class, bundle);
				finish();
			} else {
				MentionUtil.showToast(ConfirmAddressActivity.this, result.msg);
				SharedPreferenceUtil.putInfoBoolean(ConfirmAddressActivity.this,
						"is_login", false);
			}
		};
	};
}
