package so.fast.ss.reference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import so.fast.ss.reference.util.SharedPreferenceUtil;

/** Job 9: the family tab lists the member's groups, then a group's members. */
@RunWith(RobolectricTestRunner.class)
public class FamilyFragmentTest extends ServerTest {

	private static MainActivity familyTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		main.findViewById(R.id.rbRecruit).performClick();
		settle();
		return main;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Job 9: groups from findMyGroup, a tapped group's members, back to the groups. */
	@Test
	public void listsGroupsThenMembers() throws Exception {
		member("13900000901");
		group("Home");
		group("Office");
		MainActivity main = familyTab();
		ListView groups = main.findViewById(R.id.lvGroup);
		assertEquals(2, groups.getCount());
		assertEquals("Office", text(groups.getAdapter().getView(1, null, groups), R.id.tvTitle));
		shadowOf(groups).performItemClick(1);
		settle();
		ListView members = main.findViewById(R.id.lvGroupMember);
		View row = members.getAdapter().getView(0, null, members);
		assertEquals(1, members.getCount());
		assertEquals("Li", text(row, R.id.tvTitle));
		assertEquals("13900000901", text(row, R.id.tvTel));
		FragmentManager fm = main.getSupportFragmentManager();
		fm.findFragmentByTag("FamilyDetailFragment").getView().findViewById(R.id.ivBack).performClick();
		settle();
		assertNull(fm.findFragmentByTag("FamilyDetailFragment"));
		assertTrue(fm.findFragmentByTag("AlbumFragment").isVisible());
	}

	/** Job 9: an expired session shows the server's message instead of a list. */
	@Test
	public void expiredSessionShowsServerMessage() throws Exception {
		SharedPreferenceUtil.putInfoString(context(), "data", "gone");
		MainActivity main = familyTab();
		assertNull(((ListView) main.findViewById(R.id.lvGroup)).getAdapter());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}
}
