/*
 * Runs the home ordering screen. onActivityCreated builds the right-hand menu popup and requests
 * the user's order groups; handlerFindGroup stores a non-empty reply in findGroupItems, shows
 * group 0 through setOrderData, and builds the left popup listing the groups by name.
 * findGroupItems and currentPosition are the shared state: the left popup and handlerFindGroup
 * write them, while setOrderData and the confirm button read them. Confirm builds one of two
 * order-creation GET requests depending on the selected group's orderType. Both requests report to
 * `handler`, which on success clears the activity stack down to SplashActivity and opens
 * OrderSuccessActivity.
 */
package so.fast.ss.reference.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import so.fast.ss.reference.BackBucketActivity;
import so.fast.ss.reference.ChooseBrandActivity;
import so.fast.ss.reference.HomeAddressActivity;
import so.fast.ss.reference.OrderSuccessActivity;
import so.fast.ss.reference.R;
import so.fast.ss.reference.SplashActivity;
import so.fast.ss.reference.adapter.CategorySelectAdapter;
import so.fast.ss.reference.adapter.CategorySelectAdapter.ItemClickEvent;
import so.fast.ss.reference.bean.CategoryBean;
import so.fast.ss.reference.bean.FindGroupItem;
import so.fast.ss.reference.bean.FindGroupResp;
import so.fast.ss.reference.bean.LoginResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.CurrentBottomState;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/**
 * 首页功能页面
 * 
 */
@SuppressLint("HandlerLeak")
public class HomeFragment extends SuperFragment
{
	/**
	 * Inputs for the path where orderType is not 1; setOrderData prefills them from the group's
	 * estimate, and the confirm button reads them back.
	 */
	private EditText etWaterStationPhone;
	private EditText etCardNumber;
	private EditText etWalterNumber;
	/**
	 * setOrderData shows exactly one of these two containers, chosen by orderType.
	 */
	private LinearLayout llTypeSysWaterStation;
	private LinearLayout llTypeMain;
	private TextView tvBrandName;
	private TextView tvAddress;
	private TextView tvTel;
	private TextView tvPrice;
	private TextView tvCount;
	/**
	 * Built in onActivityCreated by initPopupWindowRight.
	 */
	private PopupWindow popupWindowRight;
	/**
	 * Stays null until the group request returns a non-empty list; the left button's listener
	 * returns early while it is null.
	 */
	private PopupWindow popupWindowLeft;
	private TextView tvRight;
	private int screenWidth;
	/**
	 * Each flag records whether its popup was opened by its button, so a second tap on the same
	 * button dismisses it. Each button's listener also clears the other flag and dismisses the
	 * other popup.
	 */
	private boolean isLeft = false;
	private boolean isRight = false;
	/**
	 * Width in pixels of the last popup built, used as the right popup's x offset: with
	 * screenWidth 1080 and width 420, the offset is (1080 - 420) / 2 = 330.
	 */
	private int dialgoWidth;
	/**
	 * Index into findGroupItems of the group on screen. It is reset to 0 on each fetch and set
	 * from the left popup entry's id.
	 */
	private int currentPosition = 0;// 当前位置
	/**
	 * Null until the first successful non-empty fetch; the confirm button does nothing while it is
	 * null.
	 */
	private List<FindGroupItem> findGroupItems;
	/**
	 * Loaded once in onCreate and replayed by changeTextViewStatus on each count update.
	 */
	private Animation aniout;// 动画
	/**
	 * timeScrolled is true while the wheel is being dragged, so the change listener skips updates
	 * and the scroll-finished listener writes the final value instead.
	 */
	private boolean timeChanged = false;// 刷新时间
	private boolean timeScrolled = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Selects bottom button index 1 and hides the bottom list; onHiddenChanged and onResume
		// repeat the hiding so the list stays hidden whenever this fragment returns.
		CurrentBottomState.changeBottomButtonsState(activity, 1);
		// Pixel width from the deprecated Display.getWidth, used only to place the right popup.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
		aniout = AnimationUtils.loadAnimation(activity, R.anim.fade_out_five_s);
	}

	/**
	 * 查询订单分组结果Handler
	 */
	private Handler handlerFindGroup = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// msg.obj is the FindGroupResp requested in onActivityCreated. Only code 200 with a
			// non-empty list changes the screen; any other reply leaves it as it was.
			FindGroupResp result = (FindGroupResp) msg.obj;
			if (result.code == 200)
			{
				if (null != result.data && result.data.size() > 0)
				{
					findGroupItems = result.data;
					currentPosition = 0;
					setOrderData(currentPosition);
					// The left popup is rebuilt after the list is replaced, so its entry ids stay
					// equal to list indices.
					initPopupWindowLeft();
				}
			}
		}
	};

	/**
	 * Binds views from the inflated layout and wires the title buttons, the count row and the
	 * confirm button; it reads `view`, so onCreateView assigns that field first.
	 */
	public void initView()
	{
		tvRight = (TextView) view.findViewById(R.id.tvRight);
		tvTel = (TextView) view.findViewById(R.id.tvTel);
		tvAddress = (TextView) view.findViewById(R.id.tvAddress);
		tvBrandName = (TextView) view.findViewById(R.id.tvBrandName);
		tvPrice = (TextView) view.findViewById(R.id.tvPrice);
		tvCount = (TextView) view.findViewById(R.id.tvCount);
		llTypeSysWaterStation = (LinearLayout) view.findViewById(R.id.llTypeSysWaterStation);
		llTypeMain = (LinearLayout) view.findViewById(R.id.llTypeMain);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("选择");

		etWaterStationPhone = (EditText) view.findViewById(R.id.etWaterStationPhone);
		etCardNumber = (EditText) view.findViewById(R.id.etCardNumber);
		etWalterNumber = (EditText) view.findViewById(R.id.etWalterNumber);
		tvRight.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 右侧选择项
				isLeft = false;
				if (null != popupWindowLeft)
				{
					popupWindowLeft.dismiss();
				}
				if (isRight)
				{
					popupWindowRight.dismiss();
					isRight = false;
				} else
				{
					isRight = true;
					// The popup drops below the tapped button, shifted right by the centring
					// offset computed from dialgoWidth.
					popupWindowRight.showAsDropDown(v, (screenWidth - dialgoWidth) / 2, 0);
				}
			}
		});

		// 左侧默认项
		view.findViewById(R.id.tvLeft).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				isRight = false;
				if (null != popupWindowRight)
				{
					popupWindowRight.dismiss();
				}
				if (null == popupWindowLeft)
				{
					return;
				}
				if (isLeft)
				{
					popupWindowLeft.dismiss();
					isLeft = false;
				} else
				{
					isLeft = true;
					popupWindowLeft.showAsDropDown(v, 0, 0);
				}

			}
		});
		// Opens the wheel picker with range 1 to 20 and a starting value of 2; confirming writes
		// the picked number into tvCount.
		view.findViewById(R.id.rlCount).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 商品数量
				showDialogMultSeletion(1, 1, 20, 2, "购买数量");
			}
		});

		view.findViewById(R.id.btnConfirm).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (null == findGroupItems)
				{
					return;
				}
				// tvCount holds either the group's buyCount set by setOrderData or the value
				// picked in the wheel dialog.
				String count = tvCount.getText().toString().trim();
				String url;
				// orderType 1 orders the estimated goods with the on-screen count; any other value
				// orders through the station fields the user edits.
				if (findGroupItems.get(currentPosition).estimateRo.orderType == 1)
				{
					// 类型1订单
					if (TextUtils.isEmpty(count))
					{
						MentionUtil.showToast(activity, "请选择配送数量");
					} else
					{
						// The query uses the selected group's estimate fields unencoded. goods
						// joins goodsId and the count with a hyphen, so goodsId 12 and count 3
						// give goods=12-3.
						url = "http://203.0.113.10/roa-app/app/order/createOrder.json?" + "saleId="
								+ findGroupItems.get(currentPosition).estimateRo.storeId + "&commerceModel="
								+ findGroupItems.get(currentPosition).estimateRo.commerceModel + "&payType="
								+ findGroupItems.get(currentPosition).estimateRo.payType + "&moneyType="
								+ findGroupItems.get(currentPosition).estimateRo.moneyType + "&goodsType=1&extendPayType="
								+ findGroupItems.get(currentPosition).estimateRo.extendPayType + "&goods="
								+ findGroupItems.get(currentPosition).estimateRo.goodsId + "-"+count+"&groupCode="
								+ findGroupItems.get(currentPosition).groupId;

						// The reply is parsed as LoginResp and delivered to `handler` at the end
						// of the class.
						CommonController.getInstance().get(url, activity, handler, LoginResp.class);
					}
				} else
				{
					// 系统水站
					String walterStationPhone = etWaterStationPhone.getText().toString().trim();
					String cardNumber = etCardNumber.getText().toString().trim();
					String walterNumber = etWalterNumber.getText().toString().trim();
					// The fields are checked in order; the first empty one gets a toast and focus,
					// and no request is sent.
					if (TextUtils.isEmpty(walterStationPhone))
					{
						MentionUtil.showToast(context, "请输入水站电话");
						etWaterStationPhone.requestFocus();
					} else if (TextUtils.isEmpty(cardNumber))
					{
						MentionUtil.showToast(context, "请输入水卡编号");
						etCardNumber.requestFocus();
					} else if (TextUtils.isEmpty(walterNumber))
					{
						MentionUtil.showToast(context, "请输入叫水数量");
						etWalterNumber.requestFocus();
					} else
					{
						// 水站信息下单接口
						String urlString = "http://203.0.113.10/roa-app/app/order/createCodeOrder.json?&saleTel="
								+ encodeParam(walterStationPhone) + "&count=" + encodeParam(walterNumber) + "&memberCode=" + Common.encode(cardNumber)
								+ "&commerceModel=2&groupCode=" + findGroupItems.get(currentPosition).groupId;
						// The query built above percent-encodes the phone and count via
						// encodeParam, passes the card number through Common.encode, and fixes
						// commerceModel to 2.
						CommonController.getInstance().get(urlString, activity, handler, LoginResp.class);
					}
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// `view` must be assigned before initView, because every lookup there goes through it.
		view = inflater.inflate(R.layout.home_fragment, container, false);
		initView();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The right popup is built here, ahead of the group request, and it doesn't depend on the
		// fetched data. The request's reply is handled by handlerFindGroup.
		initPopupWindowRight();
		CommonController.getInstance().get("http://203.0.113.10/roa-app/app/order/findGroups.json?", context, handlerFindGroup,
				FindGroupResp.class);
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// hidden is not checked, so this runs both when the fragment is hidden and when it is
		// shown again.
		CurrentBottomState.changeBottomButtonsState(activity, 1);
		activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		activity.findViewById(R.id.bottomList).setVisibility(View.GONE);
	}

	/**
	 * 动态加载右侧弹出选项
	 */
	@SuppressWarnings("deprecation")
	private void initPopupWindowRight()
	{
		// Builds a fixed three-entry menu with ids 1, 5 and 6. The click handler maps 1 to
		// HomeAddressActivity and 5 to MyOrderFragment; any id not matched by an earlier branch,
		// such as 6, opens SettingFragment.
		View viewCategory = activity.getLayoutInflater().inflate(R.layout.show_sort_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory.findViewById(R.id.lvAllCategory);
		List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
		categoryBeans.add(new CategoryBean("1", "新家叫水"));
		categoryBeans.add(new CategoryBean("5", "我的订单"));
		categoryBeans.add(new CategoryBean("6", "个人设置"));
		CategorySelectAdapter categoryAdapter = new CategorySelectAdapter(activity, categoryBeans, new ItemClickEvent()
		{
			@Override
			public void eventType(CategoryBean categoryBean)
			{
				if (categoryBean.id.equals("1"))
				{
					Intent intent = new Intent(activity, HomeAddressActivity.class);
					startActivity(intent);
				} else if (categoryBean.id.equals("2"))
				{
					Intent intent = new Intent(activity, ChooseBrandActivity.class);
					startActivity(intent);
				} else if (categoryBean.id.equals("3"))
				{
					Intent intent = new Intent(activity, BackBucketActivity.class);
					startActivity(intent);
				} else if (categoryBean.id.equals("4"))
				{
					FragmentTransaction ft = frgm.beginTransaction();
					ft.hide(frgm.findFragmentByTag("home"));
					FamilyFragment sf = new FamilyFragment();
					ft.add(R.id.fragmentRoot, sf, "AlbumFragment");
					ft.addToBackStack("AlbumFragment");
					ft.commit();
				} else if (categoryBean.id.equals("5"))
				{
					// Hides the fragment tagged "home" and adds the new fragment into fragmentRoot
					// with a back-stack entry, so Back removes it and shows home again.
					FragmentTransaction ft = frgm.beginTransaction();
					ft.hide(frgm.findFragmentByTag("home"));
					MyOrderFragment sf = new MyOrderFragment();
					ft.add(R.id.fragmentRoot, sf, "artistFragment");
					ft.addToBackStack("artistFragment");
					ft.commit();
				} else
				{
					FragmentTransaction ft = frgm.beginTransaction();
					ft.hide(frgm.findFragmentByTag("home"));
					SettingFragment sf = new SettingFragment();
					ft.add(R.id.fragmentRoot, sf, "SettingFragment");
					ft.addToBackStack("SettingFragment");
					ft.commit();
				}
				// The flag is reset along with the dismiss, so the next tap on the right button
				// opens the popup instead of trying to close it.
				popupWindowRight.dismiss();
				isRight = false;
			}
		});
		lvAllCategory.setAdapter(categoryAdapter);
		// The width is 140dp converted to pixels and the height wraps the list; the final false
		// leaves the popup unfocusable.
		popupWindowRight = new PopupWindow(viewCategory, Common.dip2px(context, 140), LayoutParams.WRAP_CONTENT, false);
		popupWindowRight.setOutsideTouchable(true);
		// A background is set alongside setOutsideTouchable so that taps outside close the popup.
		popupWindowRight.setBackgroundDrawable(new BitmapDrawable());
		popupWindowRight.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowRight.getWidth();
		popupWindowRight.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
			}
		});
	}

	/**
	 * 动态加载左侧弹出选项
	 */
	@SuppressWarnings("deprecation")
	private void initPopupWindowLeft()
	{
		// Each entry's id is its index in findGroupItems as a string; the third group gets "2",
		// which the click handler parses back into currentPosition. It is called only after
		// handlerFindGroup has filled the list.
		View viewCategory = activity.getLayoutInflater().inflate(R.layout.show_sort_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory.findViewById(R.id.lvAllCategory);
		List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
		for (int i = 0; i < findGroupItems.size(); i++)
		{
			categoryBeans.add(new CategoryBean(i + "", findGroupItems.get(i).name));
		}
		CategorySelectAdapter categoryAdapter = new CategorySelectAdapter(activity, categoryBeans, new ItemClickEvent()
		{
			@Override
			public void eventType(CategoryBean categoryBean)
			{
				popupWindowLeft.dismiss();
				isLeft = false;
				currentPosition = Integer.parseInt(categoryBean.id);
				setOrderData(currentPosition);
			}
		});
		lvAllCategory.setAdapter(categoryAdapter);
		popupWindowLeft = new PopupWindow(viewCategory, Common.dip2px(context, 140), LayoutParams.WRAP_CONTENT, false);
		popupWindowLeft.setOutsideTouchable(true);
		popupWindowLeft.setBackgroundDrawable(new BitmapDrawable());
		popupWindowLeft.setAnimationStyle(R.anim.slide_in_top);
		// Overwrites dialgoWidth. Both popups use the same 140dp width, so the right popup's
		// offset is unchanged.
		dialgoWidth = popupWindowLeft.getWidth();
		popupWindowLeft.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
			}
		});
	}

	/**
	 * 设置订单基本信息
	 * 
	 * @param position
	 */
	private void setOrderData(int position)
	{
		// orderType 1 fills the read-only summary views; any other value fills the editable
		// station fields and hides brand and price.
		if (findGroupItems.get(position).estimateRo.orderType == 1)
		{
			// 类型1订单
			llTypeMain.setVisibility(View.VISIBLE);
			llTypeSysWaterStation.setVisibility(View.GONE);
			tvBrandName.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.VISIBLE);
			tvTel.setText(findGroupItems.get(position).estimateRo.memberTel);
			tvAddress.setText(findGroupItems.get(position).estimateRo.memberAddress);
			tvBrandName.setText(findGroupItems.get(position).estimateRo.goodsName);
			tvCount.setText(findGroupItems.get(position).estimateRo.buyCount + "");
			tvPrice.setText("总价:" + findGroupItems.get(position).estimateRo.unitPrice);
			// 默认收货人姓名
			String userName = SharedPreferenceUtil.getInfoString(context, "user_name");
			if (TextUtils.isEmpty(userName))
			{
				SharedPreferenceUtil.putInfoString(context, "user_name", findGroupItems.get(currentPosition).estimateRo.memberName);
			}
			// 默认收货人电话
			String userPhone = SharedPreferenceUtil.getInfoString(context, "user_phone");
			if (TextUtils.isEmpty(userPhone))
			{
				SharedPreferenceUtil.putInfoString(context, "user_phone", findGroupItems.get(currentPosition).estimateRo.memberTel);
			}

		} else
		{
			// 系统订单
			llTypeMain.setVisibility(View.GONE);
			llTypeSysWaterStation.setVisibility(View.VISIBLE);
			tvBrandName.setVisibility(View.GONE);
			tvPrice.setVisibility(View.GONE);
			etCardNumber.setText(findGroupItems.get(position).estimateRo.memberCode);
			etWaterStationPhone.setText(findGroupItems.get(position).estimateRo.storeTel);
			etWalterNumber.setText(findGroupItems.get(position).estimateRo.buyCount + "");
		}
	}

	/**
	 * 显示数量选择对话框
	 * 
	 * @param categoreyType
	 *            未使用
	 * @param start
	 *            最小值
	 * @param end
	 *            最大值
	 * @param initData
	 *            初始值
	 * @param title
	 *            对话框标题
	 */
	private void showDialogMultSeletion(int categoreyType, int start, int end, int initData, String title)
	{
		View viewD = activity.getLayoutInflater().inflate(R.layout.time_layout, null);
		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		final TextView tvMax;
		TextView tvTop = (TextView) viewD.findViewById(R.id.tvTop);
		tvTop.setText(title);
		viewD.findViewById(R.id.rlDialogTop).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 取消对话框
				dialog.dismiss();
			}
		});
		tvMax = (TextView) viewD.findViewById(R.id.tvMax);
		tvTop.setText(title);
		// The font is loaded from assets each time the dialog opens and is used only by tvMax.
		Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/tft.OTF");
		tvMax.setTypeface(face);
		// tvMax shows the value as plain digits and is what confirm copies into tvCount.
		tvMax.setText(initData + "");
		viewD.findViewById(R.id.btnConfirm).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 获取选中的数量
				String strDa = tvMax.getText().toString().trim();
				if (TextUtils.isEmpty(strDa))
				{
					MentionUtil.showToast(activity, "信息为空");
				}
				// 更新数量显示
				int colorInt = activity.getResources().getColor(R.color.default_highlight_color);
				changeTextViewStatus(tvCount, strDa, colorInt);
				dialog.cancel();

			}
		});

		final WheelView mins = (WheelView) viewD.findViewById(R.id.mins);
		// The wheel lists start..end with two-digit labels, so 1..20 shows "01" to "20". The item
		// index equals the value minus start, so initData 2 selects index 1.
		mins.setViewAdapter(new NumericWheelAdapter(activity, start, end, "%02d"));
		mins.setCurrentItem(initData - start);
		addChangingListener(mins, "min");

		OnWheelChangedListener wheelListener = new OnWheelChangedListener()
		{
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				// Changes caused by a drag are ignored here; onScrollingFinished writes the
				// settled value once.
				if (!timeScrolled)
				{
					timeChanged = true;
					timeChanged = false;
					// Converts the index back to a value, so index 4 with start 1 gives "5",
					// without the wheel's zero padding.
					int currentMins = mins.getCurrentItem() + start;
					tvMax.setText(currentMins + "");
				}
			}
		};
		mins.addChangingListener(wheelListener);

		OnWheelClickedListener click = new OnWheelClickedListener()
		{
			public void onItemClicked(WheelView wheel, int itemIndex)
			{
				// A tapped item scrolls into the centre with animation, which fires the change
				// listener for the new index.
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		mins.addClickingListener(click);

		OnWheelScrollListener scrollListener = new OnWheelScrollListener()
		{
			public void onScrollingStarted(WheelView wheel)
			{
				timeScrolled = true;
			}

			public void onScrollingFinished(WheelView wheel)
			{
				timeScrolled = false;
				timeChanged = true;
				timeChanged = false;
				// The value is read from the wheel after scrolling stops, so tvMax matches the
				// item that settled in the centre.
				int currentMins = mins.getCurrentItem() + start;
				tvMax.setText(currentMins + "");
			}
		};
		mins.addScrollingListener(scrollListener);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content and window attributes both fill the parent, so the transparent dialog covers
		// the screen and the top area can act as a cancel target.
		dialog.setContentView(viewD, new android.view.ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.FILL_PARENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Adds an empty changing listener to the wheel
	 * 
	 * @param wheel
	 *            the wheel
	 * @param label
	 *            the wheel label (unused)
	 */
	private void addChangingListener(final WheelView wheel, final String label)
	{
		// The registered listener's onChanged body is empty, so it has no effect on the displayed
		// value.
		wheel.addChangingListener(new OnWheelChangedListener()
		{
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{

			}
		});
	}

	/**
	 * 更新文本和颜色并播放淡出动画
	 * 
	 * @param textView
	 */
	private void changeTextViewStatus(TextView textView, String name, int color)
	{
		// aniout is a single shared Animation instance, restarted on tvCount each time.
		textView.setText(name);
		textView.setTextColor(color);
		textView.startAnimation(aniout);
	}

	private static String encodeParam(String value)
	{
		try
		{
			// Percent-encodes the value as UTF-8, so "138 0000" becomes "138+0000". The Java
			// platform always supports UTF-8, so the catch branch returns the value unencoded.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			return value;
		}
	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Handles the replies from both confirm paths. Code 200 toasts, pops every activity
			// except SplashActivity, and opens OrderSuccessActivity; any other code shows the
			// server's msg.
			LoginResp result = (LoginResp) msg.obj;
			if (result.code == 200)
			{
				MentionUtil.showToast(activity, "订单提交成功");
				ScreenManager.getScreenManager().popAllActivityExceptOne(SplashActivity.class);
				Intent intent = new Intent(activity, OrderSuccessActivity.class);
				startActivity(intent);
			} else
			{
				MentionUtil.showToast(activity, result.msg);
			}
		}
	};
}
