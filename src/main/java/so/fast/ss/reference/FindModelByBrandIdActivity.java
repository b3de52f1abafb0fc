/*
 * Lists the models of one brand and opens the water-station list for the model the user picks.
 * onCreate reads the brandID extra (0 if absent) and at once sends a GET for that brand's models.
 * The reply arrives on handler, which wraps result.data in a DataAdapter and sets it on lvBrands.
 * Tapping a row forwards that model's id, name and average price in a bundle.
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

import so.fast.ss.reference.bean.BrandModelListItem;
import so.fast.ss.reference.bean.BrandModelResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;
import so.fast.ss.reference.util.ViewHolder;

public class FindModelByBrandIdActivity extends BaseActivity {

	private ListView lvBrands;
	private long brandId;
	private ImageView ivBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the request below, because the brand id is part of its query string.
		brandId = getIntent().getLongExtra("brandID", 0);
		ScreenManager.getScreenManager().pushActivity(this);

		CommonController.getInstance().get(
				"http://203.0.113.10/roa-app/app/brand/findModel4BrandId.json?brandId="
				+ brandId, FindModelByBrandIdActivity.this, handler,
				BrandModelResp.class);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.choose_brand_acitivity);
	}

	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		lvBrands = (ListView) findViewById(R.id.lvBrands);
		lvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items come back from the adapter as BrandModelListItem, the type DataAdapter was
				// built with.
				BrandModelListItem brandListItem = (BrandModelListItem) parent
						.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				// The picked item's own brandId, fullName and avgPrice go out as brandID,
				// brandName and brandPrice.
				bundle.putLong("brandID", brandListItem.brandId);
				bundle.putString("brandName", brandListItem.fullName);
				bundle.putDouble("brandPrice", brandListItem.avgPrice);
				openActivity(WalterStationListActivity.class, bundle);
			}
		});
	}

	/**
	 * Shows each model's fullName in a row inflated from the layout resource it is given.
	 */
	class DataAdapter extends ArrayAdapter<BrandModelListItem> {
		LayoutInflater inflater;
		int resourceId;

		public DataAdapter(Context context, int resource,
				List<BrandModelListItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BrandModelListItem bean = getItem(position);
			// A row is inflated only when the list offers no recycled view; a recycled one is
			// reused and only its title is rewritten.
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
			tvTitle.setText(bean.fullName);
			return convertView;
		}
	}

	/**
	 * Sets the adapter on lvBrands, so init must already have assigned that field when the reply
	 * is handled. A non-200 code shows an error toast and clears is_login instead.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BrandModelResp result = (BrandModelResp) msg.obj;
			if (result.code == 200) {
				DataAdapter dataAdapter = new DataAdapter(
						FindModelByBrandIdActivity.this, R.layout.brand_list_item,
						result.data);
				lvBrands.setAdapter(dataAdapter);
			} else {
				MentionUtil.showToast(FindModelByBrandIdActivity.this, "请求错误");
				SharedPreferenceUtil.putInfoBoolean(FindModelByBrandIdActivity.this,
						"is_login", false);
			}
		};
	};
}
