package so.fast.ss.reference;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import so.fast.ss.reference.bean.FindGroupItem;
import so.fast.ss.reference.bean.FindGroupResp;
import so.fast.ss.reference.dao.CommonDao;
import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 5: the first address makes a household. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAddressActivityTest extends ServerTest {

	private ConfirmAddressActivity open() {
		return Robolectric.buildActivity(ConfirmAddressActivity.class).setup().get();
	}

	/** The address becomes the member's group, its id is saved and the buy-water screen opens. */
	@Test
	public void addressMakesGroup() throws Exception {
		member("13500000001");
		SharedPreferenceUtil.putInfoString(context(), "user_name", "Li");
		ConfirmAddressActivity a = open();
		((TextView) a.findViewById(R.id.etAddress)).setText("朝阳路1号");
		a.findViewById(R.id.btnConfirmOrder).performClick();
		settle();
		FindGroupItem g = CommonDao.get(API + "/order/findGroups.json?", a, FindGroupResp.class).data.get(0);
		assertEquals(SharedPreferenceUtil.getInfoString(a, "group_id"), g.groupId);
		assertEquals("朝阳路1号", g.estimateRo.memberAddress);
		assertEquals("13500000001", g.estimateRo.memberTel);
		next(a, BuyWaterActivity.class);
	}

	/** The count goes up with ivAdd and never below 0 with ivDec. */
	@Test
	public void countStaysAtLeastZero() {
		ConfirmAddressActivity a = open();
		TextView num = (TextView) a.findViewById(R.id.tvOderNum);
		a.findViewById(R.id.ivAdd).performClick();
		assertEquals("2", num.getText().toString());
		for (int i = 0; i < 3; i++) a.findViewById(R.id.ivDec).performClick();
		assertEquals("0", num.getText().toString());
	}
}
