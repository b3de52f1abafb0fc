/*
 * Builds a member with two households and fills the second with orders through the app's own GET
 * requests. It then opens the orders tab, picks that household and checks the resulting list's
 * rows and paging. The orders helper returns the order list found inside orderListFragment. The
 * test draws rows through the adapter directly, so calling getView plays the part of scrolling.
 */
package so.fast.ss.reference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import so.fast.ss.reference.bean.*;
import so.fast.ss.reference.dao.CommonDao;

/** Job 10: the orders tab lists the groups, then a group's orders 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest extends ServerTest {

	/**
	 * Any creation call is parsed as a BaseBean and must answer 200, so a rejected order fails
	 * here rather than as a wrong count later.
	 */
	private static void order(String path) {
		assertEquals(200, CommonDao.get(API + path, context(), BaseBean.class).code);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Creates n orders in the Office household: n - 1 goods orders of quantity 3 at the first
	 * store found for brand 101, then one code order for 2. For n = 12 that is 11 + 1 = 12 orders.
	 */
	private static ListView orders(String phone, int n) throws Exception {
		member(phone);
		group("Home");
		String g = group("Office");
		StoreListItem s = CommonDao.get(API + "/order_new_accept/findStore.json?brandId=101&longitude=1&latitude=1",
				context(), StoreListResp.class).data.get(0);
		for (int i = 1; i < n; i++) {
			order("/order/createOrder.json?saleId=" + s.storeId + "&commerceModel=1&payType=1&moneyType=1&goodsType=1"
					+ "&extendPayType=1&goods=" + s.goodsId + "-3&groupCode=" + g);
		}
		// Created last, the code order is the one the paging test expects on row 0, with its count
		// of 2.
		order("/order/createCodeOrder.json?saleTel=" + s.tel + "&count=2&memberCode=7&commerceModel=1&groupCode=" + g);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		main.findViewById(R.id.rbInterview).performClick();
		settle();
		ListView groups = main.findViewById(R.id.lvGroups);
		// Two groups, Home and Office, are listed; the test relies on position 1 being the
		// household that received the orders.
		assertEquals(2, groups.getCount());
		shadowOf(groups).performItemClick(1);
		settle();
		// The order list reuses the id lvGroups inside orderListFragment's own view, so it is
		// looked up there rather than on the activity.
		return main.getSupportFragmentManager().findFragmentByTag("orderListFragment").getView().findViewById(R.id.lvGroups);
	}

	/** Job 10: 12 orders show as a page of 10 plus a loading row that fetches the other 2 once, however often it is drawn. */
	@Test
	public void pagesTheGroupsOrders() throws Exception {
		ListView list = orders("13900001001", 12);
		// The 11 rows are the 10 orders of the first page plus one loading row.
		assertEquals(11, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the code order: its name comes from the member name Li and its count reads 2张,
		// while the goods orders read 3桶.
		assertEquals("Li叫水", text(row, R.id.tvOrderName));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(((OrderListItem) list.getAdapter().getItem(0)).createTime)), text(row, R.id.tvOrderTime));
		assertEquals("2张", text(row, R.id.tvOrderCount));
		assertEquals("3桶", text(list.getAdapter().getView(1, null, list), R.id.tvOrderCount));
		row = list.getAdapter().getView(10, null, list);
		// The loading row is drawn a second time, and the count of 12 after settle shows that page
		// two was still added only once.
		list.getAdapter().getView(10, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.llBottomloading).getVisibility());
		settle();
		// 12 is the 10 first-page orders plus the 2 left, and the last row no longer shows the
		// loading view once everything is loaded.
		assertEquals(12, list.getCount());
		row = list.getAdapter().getView(11, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.llBottomloading).getVisibility());
		assertEquals("3桶", text(row, R.id.tvOrderCount));
	}
}
