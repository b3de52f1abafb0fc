/*
 * Shows the return-bucket screen: on creation it requests the models for the brand id passed in
 * the intent, and the handler reacts only when the response code is not 200, showing an error
 * toast and storing is_login as false. A 200 response changes nothing on screen. Both the back
 * arrow and the confirm button simply close the activity.
 */
package so.fast.ss.reference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import so.fast.ss.reference.bean.BrandResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.SharedPreferenceUtil;

public class BackBucketActivity extends BaseActivity {
	private ImageView ivBack;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj is cast without a check, so the request must be issued with BrandResp.class,
			// as it is in onCreate.
			BrandResp result = (BrandResp) msg.obj;
			if (result.code != 200) {
				MentionUtil.showToast(BackBucketActivity.this, "请求错误");
				SharedPreferenceUtil.putInfoBoolean(BackBucketActivity.this,
						"is_login", false);
			}
		}
	};
	private TextView tvTop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "brandID" extra falls back to 0, which is still sent in the query.
		long brandId = getIntent().getLongExtra("brandID", 0);

		String url = "http://203.0.113.10/roa-app/app/brand/findModel4BrandId.json?&brandId="
				+ brandId;

		CommonController.getInstance().get(url, this, handler,
				BrandResp.class);
	}

	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTop=(TextView)findViewById(R.id.tvTop);
		tvTop.setText("退桶");
		findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.back_bucket_acitivity);
	}

}
