/*
 * Lists all water brands for selection. onCreate requests every brand, and the handler wraps the
 * returned list in DataAdapter and shows it in lvBrands. Tapping a row passes that brand's id on
 * as "brandID" to FindModelByBrandIdActivity. A non-200 response instead shows an error toast and
 * stores is_login as false.
 */
package so.fast.ss.reference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import so.fast.ss.reference.bean.BrandListItem;
import so.fast.ss.reference.bean.BrandResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;
import so.fast.ss.reference.util.ViewHolder;

public class ChooseBrandActivity extends BaseActivity {
	private ImageView ivBack;

	private ListView lvBrands;

	/**
	 * Renders each BrandListItem as its name and average price, reusing convertView when the list
	 * supplies one, so rows are inflated only as needed.
	 */
	class DataAdapter extends ArrayAdapter<BrandListItem> {

		int resourceId;

		LayoutInflater inflater;

		public DataAdapter(Context context, int resource,
				List<BrandListItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BrandListItem bean = getItem(position);

			View view;

			if (convertView == null)
				view = inflater.inflate(resourceId, parent, false);
			else
				view = convertView;

			TextView tvTitle = ViewHolder.get(view, R.id.tvTitle);

			TextView tvPrice = ViewHolder.get(view, R.id.tvPrice);

			// The string concatenation renders a null name as the text "null".
			tvTitle.setText(bean.name + "");

			tvPrice.setText("均价:" + bean.avgPrice);

			return view;
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BrandResp result = (BrandResp) msg.obj;
			if (result.code == 200) {
				// lvBrands must already be bound by init() when the response arrives, because the
				// adapter is set on it here.
				DataAdapter dataAdapter = new DataAdapter(
						ChooseBrandActivity.this, R.layout.brand_list_item_new,
						result.data);
				lvBrands.setAdapter(dataAdapter);
			} else {
				MentionUtil.showToast(ChooseBrandActivity.this, "请求错误");
				SharedPreferenceUtil.putInfoBoolean(ChooseBrandActivity.this,
						"is_login", false);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed onto ScreenManager's stack like the other order screens.
		ScreenManager.getScreenManager().pushActivity(this);
		String url = "http://203.0.113.10/roa-app"
				+ "/app/brand/findAllBrand.json?";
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

		lvBrands = (ListView) findViewById(R.id.lvBrands);

		lvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Takes the item from the adapter rather than from a field, so it always matches
				// the list currently shown.
				BrandListItem brandListItem = (BrandListItem) parent
						.getAdapter().getItem(position);

				Bundle bundle = new Bundle();

				// Passed as a long under "brandID", the same key and type that BackBucketActivity
				// reads for its model request.
				bundle.putLong("brandID", brandListItem.brandId);

				openActivity(FindModelByBrandIdActivity.class, bundle);

			}
		});

	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.choose_brand_acitivity);
	}

}
