/*
 * Shows the stores for one brand and opens the order check screen for the tapped store. onCreate
 * reads the brand extras from the intent and asks CommonController for a StoreListResp. The reply
 * arrives on handler, which fills lvBrands through DataAdapter when code is 200. Tapping a row
 * packs that StoreListItem, with the brand name and price, into a Bundle for CheckOrderActivity.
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

import so.fast.ss.reference.bean.StoreListItem;
import so.fast.ss.reference.bean.StoreListResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ScreenManager;
import so.fast.ss.reference.util.SharedPreferenceUtil;
import so.fast.ss.reference.util.ViewHolder;

public class WalterStationListActivity extends BaseActivity {

	private ImageView ivBack;
	private ListView lvBrands;

	private long brandId;
	private double brandPrice;
	private String brandName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras fall back to 0 for brandId and 0.00 for brandPrice, and brandName becomes
		// null.
		brandId = this.getIntent().getLongExtra("brandID", 0);
		brandPrice = this.getIntent().getDoubleExtra("brandPrice", 0.00);
		brandName = this.getIntent().getStringExtra("brandName");

		ScreenManager.getScreenManager().pushActivity(this);

		// The query sends brandId with fixed longitude and latitude of 16.5. The controller opens
		// a progress dialog and reports only successful, non-null results to handler.
		CommonController
				.getInstance()
				.get("http://203.0.113.10/roa-app/app/order_new_accept/findStore.json?brandId="
						+ brandId
						+ "&longitude=16.5&latitude=16.5", this, handler,
						StoreListResp.class);

	}

	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WalterStationListActivity.this.finish();
			}
		});

		lvBrands = (ListView) findViewById(R.id.lvBrands);
		lvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's item at the tapped position is the StoreListItem shown in that
				// row. It must stay Serializable for putSerializable below.
				StoreListItem storeListItem = (StoreListItem) parent
						.getAdapter().getItem(position);

				Bundle bundle = new Bundle();
				bundle.putSerializable("storeListItem", storeListItem);
				bundle.putString("brandName", brandName);
				bundle.putDouble("brandPrice", brandPrice);
				WalterStationListActivity.this.openActivity(
						CheckOrderActivity.class, bundle);
			}
		});
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.walter_station_list_acitivity);
	}

	/**
	 * Runs only for successful network results. A failed request shows a toast inside
	 * BaseController and never reaches this handler, so lvBrands keeps whatever adapter it already
	 * had.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			StoreListResp result = (StoreListResp) msg.obj;
			// Any other code shows an error toast and stores false under the is_login key in
			// shared preferences.
			if (result.code == 200) {
				DataAdapter dataAdapter = new DataAdapter(
						WalterStationListActivity.this,
						R.layout.brand_list_item, result.data);
				lvBrands.setAdapter(dataAdapter);
			} else {
				MentionUtil.showToast(WalterStationListActivity.this, "请求错误");
				SharedPreferenceUtil.putInfoBoolean(
						WalterStationListActivity.this, "is_login", false);
			}
		}
	};

	/**
	 * Binds each StoreListItem's name into tvTitle of the given row layout.
	 */
	class DataAdapter extends ArrayAdapter<StoreListItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int textviewResourceId,
				List<StoreListItem> objects) {
			super(context, textviewResourceId, objects);
			resourceId = textviewResourceId;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StoreListItem bean = getItem(position);
			// Reuses the recycled row when the ListView passes one and inflates only when none
			// exists. Inflating with attachToRoot false leaves attaching the row to the ListView.
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
			tvTitle.setText(bean.name);
			return convertView;
		}
	}
}
