/*
 * Builds the settings screen: it shows the app version and cache size and wires rows to feedback,
 * password reset, cache clearing and logout. initView attaches the click handlers once the layout
 * is inflated, and onActivityCreated fills in the cache size after that. Cache clearing runs on a
 * worker thread and reports back through handlerClearCache, which changes the text on the
 * handler's own thread. The bottom bar is kept visible on create, on hide or show, and on resume.
 */
package so.fast.ss.reference.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;

import so.fast.ss.reference.FeedBackActivity;
import so.fast.ss.reference.LoginActivity;
import so.fast.ss.reference.R;
import so.fast.ss.reference.ResetPasswordActivity;
import so.fast.ss.reference.util.Common;
import so.fast.ss.reference.util.CurrentBottomState;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.SharedPreferenceUtil;

public class SettingFragment extends SuperFragment {

	private TextView tvTop;
	private TextView tvVersion;
	private TextView tvCacheSize;
	private boolean isLogin = false;
	private TextView tvLogout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 4 selects this screen's bottom button.
		CurrentBottomState.changeBottomButtonsState(activity, 4);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.setting_fragment, container, false);
		initView();
		return view;
	}

	/**
	 * The no-argument Handler constructor binds it to the thread that built the fragment, so its
	 * text updates run there. A what value of 0, sent when clearing finishes, is the only message
	 * handled.
	 */
	Handler handlerClearCache = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				MentionUtil.showToast(getActivity(), "清空成功!");
				tvCacheSize.setText("已清空缓存");
				break;
			}
		}

	};

	private void initView() {
		tvTop = (TextView) view.findViewById(R.id.tvTop);
		tvTop.setText("其他");
		tvCacheSize = (TextView) view.findViewById(R.id.tvCacheSize);
		tvVersion = (TextView) view.findViewById(R.id.tvVersion);

		String versionString = Common.getVersionName(context);
		// For version 1.0 the label keeps its layout text. Any other version is shown with a V
		// prefix.
		if (!versionString.equals("1.0")) {
			tvVersion.setText("V" + versionString);
		}

		view.findViewById(R.id.rlCheckVersion).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}

				});

		view.findViewById(R.id.rlSeggestionFeedback).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,
								FeedBackActivity.class);
						startActivity(intent);
					}

				});

		view.findViewById(R.id.rlHelp).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}

		});

		view.findViewById(R.id.rlAboutUs).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}

				});

		view.findViewById(R.id.rlClearCache).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing runs on a new thread so the disk deletion does not hold up the
						// click. UI changes wait for the message to handlerClearCache.
						new Thread() {
							public void run() {
								imageLoader.clearDiscCache();
								imageLoader.clearMemoryCache();
								// Only these two ACache keys are removed, and other entries in
								// mCache stay.
								mCache.remove("map_condition");
								mCache.remove("recuit_detail");
								handlerClearCache.sendEmptyMessage(0);
							};
						}.start();
					}

				});

		view.findViewById(R.id.rlResetPassword).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,
								ResetPasswordActivity.class);
						startActivity(intent);
					}

				});

		view.findViewById(R.id.btnLogout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both stored flags are reset before LoginActivity starts. Finishing the
						// host activity removes this screen from the task, so back does not return
						// to it.
						SharedPreferenceUtil.putInfoBoolean(context,
								"is_login", false);
						SharedPreferenceUtil.putInfoBoolean(context,
								"is_create_address", false);
						Intent intent1 = new Intent(context,
								LoginActivity.class);
						startActivity(intent1);
						getActivity().finish();
					}

				});

		view.findViewById(R.id.rlShare).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}

				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Also re-shows the bottom bar on every resume, in addition to onCreate and
		// onHiddenChanged.
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The size text for the image loader's cache directory, as formatted by
		// Common.getPathSize.
		String cacheString = Common.getPathSize(StorageUtils
				.getCacheDirectory(context));
		// A size string starting with .00 is treated as an empty cache.
		if (cacheString.startsWith(".00")) {
			tvCacheSize.setText("已清空缓存");
		} else {
			System.out.println("cache===" + cacheString);
			// Drops the last four characters and parses the rest as an integer. parseInt throws
			// NumberFormatException if what remains is not a plain integer.
			String cacheStringSub = cacheString.substring(0, cacheString.length() - 4);
			System.out.println("cache===" + cacheStringSub);
			int cache = Integer.parseInt(cacheStringSub);
			// Text containing B or K, or a parsed number below 10, gets the less-than-10M label.
			// Otherwise the full size text is shown.
			if (cacheString.contains("B") || cacheString.contains("K")
					|| cache < 10) {
				tvCacheSize.setText("少于10M");
			} else {
				tvCacheSize.setText("已缓存:" + cacheString);
			}
		}
	}

}
