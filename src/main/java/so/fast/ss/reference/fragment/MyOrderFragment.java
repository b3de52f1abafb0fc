/*
 * Lists the order groups fetched from the server and opens the order list for a tapped group.
 * onCreateView runs before onActivityCreated, so lvGroups is set before the request goes out.
 * handlerFindGroup then receives the parsed response and fills lvGroups through DataAdapter. The
 * item click listener builds an OrderListFragment whose arguments carry the tapped group's id and
 * name.
 */
package so.fast.ss.reference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import so.fast.ss.reference.R;
import so.fast.ss.reference.bean.BaseBean;
import so.fast.ss.reference.bean.FindGroupItem;
import so.fast.ss.reference.bean.FindGroupResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.CurrentBottomState;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ViewHolder;

public class MyOrderFragment extends SuperFragment {

	private TextView tvTop;
	private ListView lvGroups;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Index 3 selects this screen's bottom button. The bar is made visible here and again in
		// onHiddenChanged, which fires on both hide and show.
		CurrentBottomState.changeBottomButtonsState(activity, 3);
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
		view = inflater.inflate(R.layout.my_order_fragment, container, false);
		initView();
		return view;
	}

	private void initView() {
		tvTop = (TextView) view.findViewById(R.id.tvTop);
		tvTop.setText("订单");
		lvGroups = (ListView) view.findViewById(R.id.lvGroups);
		lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The adapter item is the FindGroupItem from the response list at that position.
				FindGroupItem findGroupItem = (FindGroupItem) parent.getAdapter()
						.getItem(position);
				FragmentTransaction ft = frgm.beginTransaction();
				// The fragment tagged artistFragment is hidden rather than removed, so its views
				// and state stay in place under the order list.
				ft.hide(frgm.findFragmentByTag("artistFragment"));
				OrderListFragment orderListFragment = new OrderListFragment();
				Bundle bundle = new Bundle();
				// OrderListFragment reads both keys in its onCreate, and group_id becomes the
				// groupCode query parameter of its request.
				bundle.putString("group_id", findGroupItem.groupId);
				bundle.putString("group_name", findGroupItem.name);
				orderListFragment.setArguments(bundle);
				ft.add(R.id.fragmentRoot, orderListFragment, "orderListFragment");
				// Recording the hide and the add as one back stack entry lets popBackStack or the
				// back key remove the order list and show the hidden fragment again.
				ft.addToBackStack("orderListFragment");
				ft.commit();
			}

		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This request is sent once per view creation, and the parsed FindGroupResp comes back to
		// handlerFindGroup as msg.obj.
		CommonController.getInstance().get(
				"http://203.0.113.10/roa-app/app/order/findGroups.json?", context,
				handlerFindGroup, FindGroupResp.class);
	}

	private Handler handlerFindGroup = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			FindGroupResp result = (FindGroupResp) msg.obj;
			// A non-200 code or an empty or null data list leaves the list without an adapter and
			// shows no message.
			if (result.code == 200) {
				if (result.data != null && result.data.size() > 0) {
					DataAdapter dataAdapter = new DataAdapter(activity,
							R.layout.brand_list_item, result.data);
					lvGroups.setAdapter(dataAdapter);
				}
			}
		}
	};

	/**
	 * Shows only each group's name, in the tvTitle view of brand_list_item.
	 */
	class DataAdapter extends ArrayAdapter<FindGroupItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId,
				List<FindGroupItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FindGroupItem bean = getItem(position);
			View view = convertView;
			// A recycled row is reused as it is, and only its title text is rewritten.
			if (view == null) {
				view = inflater.inflate(resourceId, parent, false);
			}
			TextView tvTitle = ViewHolder.get(view, R.id.tvTitle);
			tvTitle.setText(bean.name);
			return view;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			BaseBean result = (BaseBean) msg.obj;
			if (result.code == 200) {
			} else {
				MentionUtil.showToast(activity, result.msg);
			}
		}
	};

}
