package so.fast.ss.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.fast.ss.reference.bean.OrderListItem;
import so.fast.ss.reference.bean.OrderListResp;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 6: binding a water station from BuyWaterActivity. */
@RunWith(RobolectricTestRunner.class)
public class BuyWaterActivityTest extends ServerTest {

	private String group;

	private BuyWaterActivity open(String phone) {
		member(phone);
		group = group("Home");
		SharedPreferenceUtil.putInfoString(context(), "group_id", group);
		return Robolectric.buildActivity(BuyWaterActivity.class).setup().get();
	}

	private static void bind(BuyWaterActivity a, String... fields) throws Exception {
		a.findViewById(R.id.btnSysWaterStation).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		int[] ids = {R.id.etWaterStationPhone, R.id.etCardNumber, R.id.etWalterNumber};
		for (int i = 0; i < 3; i++) {
			((EditText) d.findViewById(ids[i])).setText(fields[i]);
		}
		d.findViewById(R.id.btnConfirm).performClick();
		settle();
	}

	/** Job 6: tvBuyWalter opens the brands; binding files a station order and opens the success screen. */
	@Test
	public void bindsStationAndOrders() throws Exception {
		BuyWaterActivity a = open("13800060001");
		a.findViewById(R.id.tvBuyWalter).performClick();
		assertEquals(ChooseBrandActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		bind(a, "010-62001001", "C7", "3");
		next(a, OrderSuccessActivity.class);
		OrderListItem o = CommonDao.get(API + "/order/findOrder.json?pageNo=1&onePageSize=10&groupCode=" + group,
				context(), OrderListResp.class).data.get(0);
		assertEquals(2, o.goodsType);
		assertEquals(3, o.orderGoodsRos.get(0).buyCount);
	}

	/** Job 6: the dialog asks for each empty field in turn, and a refused order shows the server's msg. */
	@Test
	public void refusesEmptyFieldsAndShowsServerMsg() throws Exception {
		BuyWaterActivity a = open("13800060002");
		String[][] cases = {{"", "C7", "3", "请输入水站电话"}, {"010", " ", "3", "请输入水卡编号"},
				{"010", "C7", "", "请输入叫水数量"}, {"010", "C7", "0", "数量至少为1"}};
		for (String[] c : cases) {
			bind(a, c);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
