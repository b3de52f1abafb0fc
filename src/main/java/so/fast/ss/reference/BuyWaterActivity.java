/*
 * Offers two ways to order water. The buy button opens brand selection. The station button opens a
 * MyDialog whose callback builds a code-order URL from the entered station phone, card number and
 * count, plus the stored group id. The shared handler receives the BaseBean response: code 200
 * stores is_login as true and opens the success screen, and any other code shows the server's msg
 * as a toast.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import so.fast.ss.reference.bean.BaseBean;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;
import so.fast.ss.reference.view.MyDialog;

public class BuyWaterActivity extends BaseActivity {
	

	protected MyDialog myDialog;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseBean result = (BaseBean) msg.obj;
			if (result.code == 200) {
				SharedPreferenceUtil.putInfoBoolean(BuyWaterActivity.this,
						"is_login", true);
				openActivity(OrderSuccessActivity.class);
			} else {
				MentionUtil.showToast(BuyWaterActivity.this, result.msg);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushes this screen onto ScreenManager's stack, the same stack CheckOrderActivity pops
		// after a successful order.
		ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	public void init() {
		findViewById(R.id.tvBuyWalter).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openActivity(ChooseBrandActivity.class);
					}
				});
		findViewById(R.id.btnSysWaterStation).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						myDialog = new MyDialog(BuyWaterActivity.this, "绑定水站", "",
								new MyDialog.ItemClickEvent() {

									@Override
									public void eventType(
											String waterStationPhone,
											String cardNumber,
											String waterNumber) {

										String groupIdString = SharedPreferenceUtil
												.getInfoString(
														BuyWaterActivity.this,
														"group_id");

										// Phone and count go through encodeParam, the card number
										// goes through Common.encode, and the group id is appended
										// exactly as stored.
										String url = "http://203.0.113.10/roa-app"
												+ "/app/order/createCodeOrder.json?&saleTel="
												+ encodeParam(waterStationPhone)
												+ "&count="
												+ encodeParam(waterNumber)
												+ "&memberCode="
												+ Common.encode(cardNumber)
												+ "&commerceModel=2&groupCode="
												+ groupIdString;

										CommonController.getInstance().get(url,
												BuyWaterActivity.this, handler,
												BaseBean.class);
									}
								});

						myDialog.show();

					}
				});

	}

	/**
	 * URL-encodes a query value as UTF-8, so "a b&c" becomes "a+b%26c". A null value is returned
	 * as null, and if UTF-8 were unavailable the raw value would be returned unchanged.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return value;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.buy_walter_acitivity);
	}
}
