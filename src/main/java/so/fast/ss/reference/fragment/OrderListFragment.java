/*
 * Shows the orders of one group page by page and loads the next page when the user reaches the end
 * of the list. The group id and name come from the fragment arguments. getData requests page
 * pageIndex, the handler passes each successful response to addData, and addData appends the rows
 * to allOrderItems, which is the list DataAdapter displays. While more pages remain, addData
 * appends a placeholder row with an empty memberName. The first time getView draws that row, it
 * calls getData for the next page, and the next addData call swaps the placeholder for real rows.
 */
package so.fast.ss.reference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import so.fast.ss.reference.R;
import so.fast.ss.reference.bean.OrderListItem;
import so.fast.ss.reference.bean.OrderListResp;
import so.fast.ss.reference.controller.CommonController;
import so.fast.ss.reference.util.CurrentBottomState;
import so.fast.ss.reference.util.MentionUtil;
import so.fast.ss.reference.util.ViewHolder;

public class OrderListFragment extends SuperFragment {

	private ImageView ivBack;
	private TextView tvTop;
	private ListView lvGroups;
	private String groupIdString;
	private String groupName;
	private List<OrderListItem> orderItems;
	private DataAdapter dataAdapter;
	private List<OrderListItem> allOrderItems;
	/**
	 * The next page to request. It starts at 1, and addData advances it after adding each page.
	 */
	private int pageIndex = 1;
	/**
	 * The total page count, taken from the first response that reports any results. A value of 0
	 * means it is not yet known.
	 */
	private int pageSumNew = 0;
	/** The page that the placeholder row last asked for. */
	private int requestedPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CurrentBottomState.changeBottomButtonsState(activity, 3);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);

		// Arguments are required here, because getArguments returns null when none were set.
		// MyOrderFragment supplies both keys.
		groupIdString = getArguments().getString("group_id");
		groupName = getArguments().getString("group_name");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		activity.findViewById(R.id.bottomList).setVisibility(View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.order_list_fragment, container, false);
		initView();
		return view;
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			OrderListResp result = (OrderListResp) msg.obj;
			if (result.code == 200) {
				addData(result);
			} else {
				MentionUtil.showToast(activity, result.msg);
			}
		}
	};

	private void addData(OrderListResp result) {
		if (orderItems == null)
			orderItems = new ArrayList<OrderListItem>();
		if (allOrderItems == null)
			allOrderItems = new ArrayList<OrderListItem>();

		// Only the first response with results sets the total, so later pages cannot change it.
		if (pageSumNew == 0) {
			if (result.pageInfo.totalResults != 0) {
				pageSumNew = result.pageInfo.totalPage;
			}
		}

		// Clearing the previous page's list does not affect allOrderItems, which already holds
		// its own references to those items.
		orderItems.clear();
		orderItems = result.data;
		if (dataAdapter == null) {
			// The adapter wraps allOrderItems itself, so additions to that list show up after
			// notifyDataSetChanged.
			dataAdapter = new DataAdapter(activity, R.layout.order_list_item,
					allOrderItems);
			lvGroups.setAdapter(dataAdapter);
		}
		// If the first response reports zero results, the total stays 0 and nothing is added, so
		// the list stays empty and no further page is requested.
		if (pageSumNew != 0) {
			// Page 1 has no placeholder before it. From page 2 on, the last row is the placeholder
			// added by the previous call, and it must go before the new rows are appended.
			if (pageIndex != 1) {
				// drop the "loading" placeholder appended for the previous page
				dataAdapter.remove(dataAdapter.getItem(dataAdapter.getCount() - 1));
			}
			allOrderItems.addAll(orderItems);
			// The post-increment compares first and then always advances. With totalPage 3: page 1
			// arrives, 3 > 1, pageIndex becomes 2 and a placeholder is added. Page 2 arrives, 3 >
			// 2, pageIndex becomes 3 and another placeholder is added. Page 3 arrives, 3 > 3 is
			// false, pageIndex becomes 4 and no placeholder is added, so loading stops.
			if (pageSumNew > pageIndex++) {
				// placeholder item with empty name shows the loading row and triggers the next page
				OrderListItem p = new OrderListItem();
				p.memberName = "";
				allOrderItems.add(p);
			}
			dataAdapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		ivBack = (ImageView) view.findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Pops the top back stack entry, which is the one MyOrderFragment pushed when it
				// opened this list. That removes this fragment and shows the hidden one again.
				frgm.popBackStack();
			}

		});
		tvTop = (TextView) view.findViewById(R.id.tvTop);
		tvTop.setText(groupName);
		lvGroups = (ListView) view.findViewById(R.id.lvGroups);
		lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}

		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Page 1 is requested only after onCreateView, because addData writes to lvGroups.
		getData();

	}

	private void getData() {
		// Each request asks for page pageIndex of groupIdString's orders, 10 per page.
		CommonController.getInstance().get(
				"http://203.0.113.10/roa-app/app/order/findOrder.json?groupCode=" + groupIdString + "&pageNo="
						+ pageIndex + "&onePageSize=10", context,
				handler, OrderListResp.class);
	}

	/**
	 * Formats epoch milliseconds as a yyyy-MM-dd date in the device's default time zone, and
	 * returns an empty string if formatting throws.
	 */
	public String convert(long mill) {
		Date date = new Date(mill);
		String strs = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			strs = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strs;
	}

	class DataAdapter extends ArrayAdapter<OrderListItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId,
				List<OrderListItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final OrderListItem bean = getItem(position);
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(resourceId, parent, false);
			}

			// Any item with a null or empty memberName counts as the placeholder. getData runs
			// the first time this row is drawn for its page, not on every redraw.
			if (TextUtils.isEmpty(bean.memberName)) {
				// requestedPage lags pageIndex only until a new placeholder is first drawn. For
				// example, pageIndex 2 with requestedPage 0 sends the page 2 request once; after
				// that both are 2, so redraws while loading send nothing.
				if (requestedPage != pageIndex) {
					requestedPage = pageIndex;
					getData();
				}
				// The placeholder row hides the order content and shows the loading view, and real
				// rows do the reverse. This resets a recycled view whichever kind of row it last
				// showed.
				view.findViewById(R.id.llShowContent).setVisibility(View.GONE);
				view.findViewById(R.id.llBottomloading).setVisibility(
						View.VISIBLE);
			} else {
				view.findViewById(R.id.llShowContent).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.llBottomloading).setVisibility(
						View.GONE);

				TextView tvOrderTime = ViewHolder.get(view, R.id.tvOrderTime);
				TextView tvOrderName = ViewHolder.get(view, R.id.tvOrderName);
				TextView tvOrderCount = ViewHolder.get(view, R.id.tvOrderCount);
				tvOrderName.setText(bean.memberName + "叫水");
				tvOrderTime.setText(convert(bean.createTime));
				// goodsType 1 and every other type use different unit suffixes. Both show only the
				// first goods entry's buyCount, or empty text when there are no goods.
				if (bean.goodsType == 1) {
					if (bean.orderGoodsRos != null
							&& bean.orderGoodsRos.size() > 0) {
						tvOrderCount.setText((bean.orderGoodsRos.get(0).buyCount)
								+ "桶");
					} else {
						tvOrderCount.setText("");
					}
				} else {
					if (bean.orderGoodsRos != null
							&& bean.orderGoodsRos.size() > 0) {
						tvOrderCount.setText((bean.orderGoodsRos.get(0).buyCount)
								+ "张");
					} else {
						tvOrderCount.setText("");
					}
				}

			}
			return view;
		}
	}

}
