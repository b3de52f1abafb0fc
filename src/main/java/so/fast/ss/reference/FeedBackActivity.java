/*
 * Lets the user send a free-text feedback message: the confirm button posts the trimmed text under
 * the key content, without a progress dialog, and handler reacts to the reply.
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

import so.fast.ss.reference.bean.BaseBean;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.KeyBoardUtil;
import so.fast.ss.reference.util.MentionUtil;

public class FeedBackActivity extends BaseActivity {

	private EditText etFeedInfo;
	private BootstrapButton btnConfirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.feed_back_activity);
	}

	@Override
	public void init() {
		TextView tvTop = (TextView) findViewById(R.id.tvTop);
		tvTop.setText("用户反馈");
		etFeedInfo = (EditText) findViewById(R.id.etFeedInfo);
		btnConfirm = (BootstrapButton) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes whitespace-only input count as empty, so it is rejected with a
				// toast.
				String feedBackInfo = etFeedInfo.getText().toString().trim();
				if (TextUtils.isEmpty(feedBackInfo)) {
					MentionUtil.showToast(FeedBackActivity.this, "内容不能为空");
				} else {
					// The map is not declared in this class and is inherited; its content entry is
					// added or replaced before each post.
					map.put("content", feedBackInfo);
					CommonController.getInstance().postNoProgressDialog(
							"http://203.0.113.10/roa-app/appcompany.getCompanyMerchantList", map,
							FeedBackActivity.this, handler,
							BaseBean.class);
				}
			}
		});
		findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
		findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedBackActivity.this.finish();
				KeyBoardUtil.hideKeyBoard(FeedBackActivity.this);
			}
		});
	}

	/** Thanks the user and closes only when the server took the feedback; else shows its msg. */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseBean result = (BaseBean) msg.obj;
			if (result.code == 200) {
				// On a code 200 reply, the thank-you toast and the closing run 500 ms later on a
				// new Handler rather than at once.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						MentionUtil.showToast(FeedBackActivity.this,
								"感谢您的反馈");
						FeedBackActivity.this.finish();
						KeyBoardUtil.hideKeyBoard(FeedBackActivity.this);
					}
				}, 500);
			} else {
				// On any other code the screen stays open with the server's msg, so the user can
				// send again.
				MentionUtil.showToast(FeedBackActivity.this, result.msg);
			}
		}
	};
}
