/*
 * Confirms a water order. It shows the brand name and unit price from the intent and the stored
 * phone and address, and lets the user pick a delivery count from a wheel dialog, which updates
 * the count and the total price. Send builds a createOrder URL from the intent's StoreListItem,
 * the count and the stored group id, and the handler treats code 200 as success. The wheel dialog
 * writes into tvMax while it moves and copies that value into tvCount only on confirm.
 */
package so.fast.ss.reference;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.bean.StoreListItem;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;

public class CheckOrderActivity extends BaseActivity {

	private ImageView ivBack;
	private TextView tvTop;
	private TextView tvTel;
	private TextView tvCount;
	private TextView tvAddress;
	private TextView tvWaterStationInfo;
	private StoreListItem storeListItem;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Expects a LoginResp in msg.obj, matching the class passed with the request in the
			// send click handler.
			LoginResp result = (LoginResp) msg.obj;
			if (result.code == 200) {
				SharedPreferenceUtil.putInfoBoolean(CheckOrderActivity.this,
						"is_create_address", true);
				MentionUtil.showToast(CheckOrderActivity.this, "订单提交成功");
				// On success the address flag is stored first, then screens pushed onto
				// ScreenManager other than SplashActivity are popped, and only then is
				// OrderSuccessActivity opened.
				ScreenManager.getScreenManager().popAllActivityExceptOne(
						SplashActivity.class);
				openActivity(OrderSuccessActivity.class);
			} else {
				MentionUtil.showToast(CheckOrderActivity.this, result.msg);
			}
		}
	};
	private TextView tvPrice;
	private TextView tvBrandName;
	private double brandPrice;
	/**
	 * timeScrolled is true while a wheel drag is in progress; the changed listener skips its
	 * update during a drag, and onScrollingFinished catches up once the drag ends.
	 */
	private boolean timeChanged = false;
	private boolean timeScrolled = false;

	private Animation aniout;

	private String brandName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(this);
		aniout = AnimationUtils.loadAnimation(this, R.anim.fade_out_five_s);
		brandPrice = getIntent().getDoubleExtra("brandPrice", 0);
		brandName = getIntent().getStringExtra("brandName");
		// Relies on init() having already bound tvBrandName and tvPrice; if they were still null,
		// these calls would throw.
		tvBrandName.setText(brandName);
		// Before a count is picked, the total shows the plain unit price, so a price of 12.5 gives
		// "总价:12.5 元".
		tvPrice.setText("总价:" + brandPrice + " 元");

	}

	@Override
	public void init() {
		// The StoreListItem extra supplies the storeId and goodsId for the order URL, so the send
		// click needs it to be present.
		storeListItem = (StoreListItem) getIntent().getSerializableExtra(
				"storeListItem");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvTel = (TextView) findViewById(R.id.tvTel);
		tvBrandName = (TextView) findViewById(R.id.tvBrandName);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvCount = (TextView) findViewById(R.id.tvCount);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvWaterStationInfo = (TextView) findViewById(R.id.tvWaterStationInfo);
		tvTop.setText("订单核实");
		findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String count = tvCount.getText().toString().trim();

				// An empty count stops the send with a toast; the count is normally filled by
				// confirming the wheel dialog.
				if (TextUtils.isEmpty(count)) {
					MentionUtil.showToast(CheckOrderActivity.this, "请选择配送数量");
				} else {
					String groupID = SharedPreferenceUtil.getInfoString(
							CheckOrderActivity.this, "group_id");

					// goods is encoded as goodsId-count, so goodsId 7 with count 3 gives
					// goods=7-3.
					String url = "http://203.0.113.10/roa-app"
							+ "/app/order/createOrder.json?saleId="
							+ storeListItem.storeId
							+ "&commerceModel=2&payType=1&moneyType=1&goodsType=1&extendPayType=1&goods="
							+ storeListItem.goodsId + "-" + count
							+ "&groupCode=" + groupID;

					CommonController.getInstance().get(url,
							CheckOrderActivity.this, handler, LoginResp.class);
				}

			}
		});

		findViewById(R.id.rlCount).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the picker for counts from 1 to 20, with 2 preselected.
				showDialogMultSeletion(1, 1, 20, 2, "购买数量");
			}

		});

		String phone = SharedPreferenceUtil.getInfoString(this, "user_phone");
		String address = SharedPreferenceUtil.getInfoString(this, "address");
		tvTel.setText(phone);
		tvAddress.setText(address);

	}

	/**
	 * Builds a full-screen wheel dialog for a number from start to end inclusive. tvMax mirrors
	 * the wheel, and the confirm button passes tvMax's text to changeTextViewStatus.
	 */
	private void showDialogMultSeletion(int categoreyType, final int start,
			final int end, final int initData, String title) {

		final View viewD = getLayoutInflater()
				.inflate(R.layout.time_layout, null);

		final Dialog dialog = new Dialog(CheckOrderActivity.this,
				R.style.transparentFrameWindowStyle);

		TextView tvTop = ((TextView) viewD.findViewById(R.id.tvTop));

		tvTop.setText(title);

		viewD.findViewById(R.id.rlDialogTop).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		final TextView tvMax = ((TextView) viewD.findViewById(R.id.tvMax));

		tvTop.setText(title);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/tft.OTF");

		tvMax.setTypeface(face);

		// tvMax starts at initData, so confirming without touching the wheel selects that value.
		tvMax.setText(initData + "");

		viewD.findViewById(R.id.btnConfirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String dataString = tvMax.getText().toString().trim();

						if (TextUtils.isEmpty(dataString)) {

							MentionUtil.showToast(CheckOrderActivity.this,
									"信息为空");
						}

						int color = getResources().getColor(
								R.color.default_highlight_color);

						// tvMax only ever holds integers written by this dialog, and
						// changeTextViewStatus parses them.
						changeTextViewStatus(tvCount, dataString, color);

						dialog.cancel();

					}
				});

		// wheel items are offsets from start
		final WheelView mins = (WheelView) viewD.findViewById(R.id.mins);
		// The adapter shows start through end zero-padded to two digits, so 1 appears as "01",
		// while tvMax receives the unpadded number.
		mins.setViewAdapter(new NumericWheelAdapter(CheckOrderActivity.this,
				start, end, "%02d"));
		// Converts the value to a wheel index: initData 2 with start 1 selects item 1.
		mins.setCurrentItem(initData - start);
		addChangingListener(mins, "min");

		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!timeScrolled) {
					timeChanged = true;
					timeChanged = false;
					// Adds start back to turn the index into a value, so item 4 with start 1 gives
					// 5.
					int currentMins = mins.getCurrentItem() + start;
					tvMax.setText(currentMins + "");

				}
			}
		};

		mins.addChangingListener(wheelListener);
		OnWheelClickedListener click = new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping an item animates the wheel to that item.
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		mins.addClickingListener(click);
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}

			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;
				timeChanged = true;
				timeChanged = false;
				// Once a drag ends, tvMax is refreshed from the item the wheel settled on,
				// covering any changes skipped while timeScrolled was true.
				int currentMins = mins.getCurrentItem() + start;
				tvMax.setText(currentMins + "");
			}

		};
		mins.addScrollingListener(scrollListener);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(viewD, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.main_menu_animstyle);

		WindowManager.LayoutParams wl = window.getAttributes();

		// Width and height are set to fill the screen and applied through
		// onWindowAttributesChanged, so the dialog covers the whole window.
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.FILL_PARENT;

		dialog.onWindowAttributesChanged(wl);

		dialog.setCanceledOnTouchOutside(true);

		dialog.show();

	}

	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	private void changeTextViewStatus(TextView textView, String name, int color) {
		textView.setText(name);

		textView.setTextColor(color);
		textView.startAnimation(aniout);

		// The total is the count times the unit price, so a count of 3 at 12.5 gives 37.5, shown
		// as "总价:37.5 元". The name must parse as an int.
		double price = Integer.parseInt(name) * brandPrice;

		tvPrice.setText("总价:" + price + " 元");
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.check_order_activity);
	}

}
