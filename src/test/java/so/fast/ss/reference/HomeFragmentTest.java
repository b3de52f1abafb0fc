package so.fast.ss.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.fast.ss.reference.bean.FindGroupItem;
import so.fast.ss.reference.bean.FindGroupResp;
import so.fast.ss.reference.bean.OrderListItem;
import so.fast.ss.reference.bean.OrderListResp;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 8: the home tab's last orders, menus, count wheel and re-ordering. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

	private String g1, g2;
	private MainActivity main;
	private View root;

	private static <T> T get(String path, Class<T> type) {
		return CommonDao.get(API + path, context(), type);
	}

	private void home(String phone) throws Exception {
		member(phone);
		g1 = group("Elm1");
		get("/order/createOrder.json?saleId=1&commerceModel=2&payType=1&moneyType=1&goodsType=1&extendPayType=1"
				+ "&goods=1001-3&groupCode=" + g1, OrderListResp.class);
		g2 = group("Oak2");
		get("/order/createCodeOrder.json?saleTel=010-62001002&count=4&memberCode=C9&commerceModel=2&groupCode=" + g2,
				OrderListResp.class);
		openMain();
	}

	private void openMain() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		root = main.getSupportFragmentManager().findFragmentByTag("home").getView();
	}

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void click(int id) throws Exception {
		root.findViewById(id).performClick();
		settle();
	}

	private static void row(int i) {
		ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lvAllCategory);
		shadowOf(lv).populateItems();
		lv.getChildAt(i).performClick();
	}

	private OrderListItem lastOrder(String group) {
		return get("/order/findOrder.json?pageNo=1&onePageSize=10&groupCode=" + group, OrderListResp.class).data.get(0);
	}

	/** Job 8: a type 1 last order shows; the wheel sets the count; confirm sends createOrder with it. */
	@Test
	public void showsLastOrderAndReordersWithWheel() throws Exception {
		home("13800080001");
		assertEquals("Elm1", text(R.id.tvAddress));
		assertEquals("农夫山泉 天然水 18.9L", text(R.id.tvBrandName));
		assertEquals("3", text(R.id.tvCount));
		click(R.id.rlCount);
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.mins)).setCurrentItem(5);
		d.findViewById(R.id.btnConfirm).performClick();
		assertEquals("6", text(R.id.tvCount));
		click(R.id.btnConfirm);
		next(main, OrderSuccessActivity.class);
		OrderListItem o = lastOrder(g1);
		assertEquals(1, o.goodsType);
		assertEquals(6, o.orderGoodsRos.get(0).buyCount);
	}

	/** Job 8: the left menu switches to the station group; its confirm checks fields, shows the server's msg, sends createCodeOrder. */
	@Test
	public void leftMenuSwitchesGroupAndReordersByCode() throws Exception {
		home("13800080002");
		click(R.id.tvLeft);
		row(1);
		assertEquals("010-62001002", text(R.id.etWaterStationPhone));
		assertEquals("C9", text(R.id.etCardNumber));
		assertEquals("4", text(R.id.etWalterNumber));
		EditText card = root.findViewById(R.id.etCardNumber);
		EditText count = root.findViewById(R.id.etWalterNumber);
		card.setText("");
		click(R.id.btnConfirm);
		assertEquals("请输入水卡编号", ShadowToast.getTextOfLatestToast());
		card.setText("C9");
		count.setText("0");
		click(R.id.btnConfirm);
		assertEquals("数量至少为1", ShadowToast.getTextOfLatestToast());
		count.setText("7");
		click(R.id.btnConfirm);
		next(main, OrderSuccessActivity.class);
		OrderListItem o = lastOrder(g2);
		assertEquals(2, o.goodsType);
		assertEquals(7, o.orderGoodsRos.get(0).buyCount);
	}

	/** Job 8: with no household yet, the left menu and confirm do nothing instead of crashing. */
	@Test
	public void noGroupYetLeftMenuAndConfirmDoNothing() throws Exception {
		member("13800080004");
		openMain();
		click(R.id.tvLeft);
		click(R.id.btnConfirm);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Job 8: 选择 -> 新家叫水 -> an address makes a new group on the server, then the brands open. */
	@Test
	public void newHomeMakesGroupThenOpensBrands() throws Exception {
		home("13800080003");
		assertEquals("选择", text(R.id.tvRight));
		click(R.id.tvRight);
		row(0);
		HomeAddressActivity h = next(main, HomeAddressActivity.class);
		h.findViewById(R.id.btnConfirmOrder).performClick();
		assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) h.findViewById(R.id.etAddress)).setText("C路3号");
		h.findViewById(R.id.btnConfirmOrder).performClick();
		settle();
		next(h, ChooseBrandActivity.class);
		FindGroupItem g = get("/order/findGroups.json?", FindGroupResp.class).data.get(2);
		assertEquals("C路3号", g.name);
		assertEquals(g.groupId, SharedPreferenceUtil.getInfoString(context(), "group_id"));
	}
}
