package so.fast.ss.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.fast.ss.reference.bean.OrderListItem;
import so.fast.ss.reference.bean.OrderListResp;
import so.fast.ss.reference.bean.StoreListItem;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 7: buying water from brand, model and station to the order. */
@RunWith(RobolectricTestRunner.class)
public class BuyWaterFlowTest extends ServerTest {

	private static <T extends Activity> T pick(Activity from, int row, Class<T> type) throws Exception {
		settle();
		shadowOf((ListView) from.findViewById(R.id.lvBrands)).performItemClick(row);
		return next(from, type);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Job 7: brand -> model -> station -> 5 bottles by the wheel -> order on the server -> back to main. */
	@Test
	public void buysFiveBottles() throws Exception {
		member("13800070001");
		String g = group("Home");
		SharedPreferenceUtil.putInfoString(context(), "group_id", g);
		ChooseBrandActivity brands = Robolectric.buildActivity(ChooseBrandActivity.class).setup().get();
		settle();
		assertEquals(3, ((ListView) brands.findViewById(R.id.lvBrands)).getAdapter().getCount());
		CheckOrderActivity check = pick(pick(pick(brands, 1, FindModelByBrandIdActivity.class), 0,
				WalterStationListActivity.class), 0, CheckOrderActivity.class);
		assertEquals("怡宝 纯净水 18.9L", text(check, R.id.tvBrandName));
		check.findViewById(R.id.rlCount).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.mins)).setCurrentItem(4);
		assertEquals("5", ((TextView) d.findViewById(R.id.tvMax)).getText().toString());
		d.findViewById(R.id.btnConfirm).performClick();
		assertEquals("5", text(check, R.id.tvCount));
		assertEquals("总价:90.0 元", text(check, R.id.tvPrice));
		check.findViewById(R.id.btnSend).performClick();
		settle();
		OrderSuccessActivity ok = next(check, OrderSuccessActivity.class);
		ok.findViewById(R.id.btnConfirm).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
		OrderListItem o = CommonDao.get(API + "/order/findOrder.json?pageNo=1&onePageSize=10&groupCode=" + g,
				context(), OrderListResp.class).data.get(0);
		assertEquals("怡宝 纯净水 18.9L", o.goodsName);
		assertEquals(5, o.orderGoodsRos.get(0).buyCount);
	}

	/** Job 7: sending needs a count, and a refused order shows the server's msg. */
	@Test
	public void sendNeedsCountAndShowsServerMsg() throws Exception {
		member("13800070002");
		StoreListItem s = new StoreListItem();
		s.storeId = 1;
		s.goodsId = 1001;
		CheckOrderActivity check = Robolectric.buildActivity(CheckOrderActivity.class,
				new Intent(context(), CheckOrderActivity.class).putExtra("storeListItem", s)).setup().get();
		check.findViewById(R.id.btnSend).performClick();
		assertEquals("请选择配送数量", ShadowToast.getTextOfLatestToast());
		check.findViewById(R.id.rlCount).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		check.findViewById(R.id.btnSend).performClick();
		settle();
		assertEquals("缺少参数: groupCode", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(check).getNextStartedActivity());
	}
}
