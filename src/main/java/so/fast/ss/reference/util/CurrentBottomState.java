/*
 * Restyles an Activity's four bottom navigation TextViews (rbHome, rbRecruit, rbInterview, rbFour)
 * so that one chosen tab shows its pressed icon and the current text color, and the other three
 * show their plain icons and the default color. Callers pass the Activity whose layout holds those
 * ids, plus a tab number. The static index field is a shared value, but changeBottomButtonsState
 * neither reads it nor writes it. Any failure during the restyle is swallowed, so changes made
 * before the failure stay in place.
 */
package so.fast.ss.reference.util;

import android.app.Activity;
import android.widget.TextView;

import so.fast.ss.reference.R;

public class CurrentBottomState {
	/**
	 * Being static, one value is shared by every Activity. It starts at 1, the number that
	 * changeBottomButtonsState uses to highlight rbHome.
	 */
	public static int index = 1; // 当前窗口状态

	/**
	 * The index parameter shadows the static field, so only the argument decides the styling.
	 * Callers must set CurrentBottomState.index themselves to keep the two in step. Values other
	 * than 0 to 4 match no case and change nothing.
	 */
	public static void changeBottomButtonsState(Activity act, int index) {
		// findViewById returns null when the layout lacks one of these ids. The later calls then
		// throw, and the empty catch below absorbs the exception.
		try {
			TextView rbHome = (TextView) act.findViewById(R.id.rbHome);
			TextView rbRecruit = (TextView) act.findViewById(R.id.rbRecruit);
			TextView rbInterview = (TextView) act.findViewById(R.id.rbInterview);
			TextView rbFour = (TextView) act.findViewById(R.id.rbFour);
			// Cases 1 to 4 set all four icons and all four colors, so the result does not depend
			// on the earlier state. For example, index 3 gives rbInterview bottom_three_press and
			// the current color, and the other three get plain icons and the default color.
			switch (index) {
			// Case 0 resets only the text colors to the default; the icons keep whatever the
			// previous call set.
			case 0:
				rbHome.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbRecruit.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbInterview.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbFour.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				break;
			case 1:
				// The drawable goes in the second (top) slot, so the icon sits above the label at
				// the drawable's own intrinsic size.
				rbHome.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources()
						.getDrawable(R.drawable.bottom_one_press), null, null);
				rbRecruit.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_two),
						null, null);
				rbInterview.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_three), null,
						null);
				rbFour.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_four), null,
						null);
				// In each case exactly one tab gets navigation_current_font_color, and it is the
				// tab whose icon was just set to the _press variant.
				rbHome.setTextColor(act.getResources().getColor(
						R.color.navigation_current_font_color));
				rbRecruit.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbInterview.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbFour.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				break;
			case 2:
				rbHome.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_one),
						null, null);
				rbRecruit.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_two_press),
						null, null);
				rbInterview.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_three), null,
						null);
				rbFour.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_four), null,
						null);
				rbHome.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbRecruit.setTextColor(act.getResources().getColor(
						R.color.navigation_current_font_color));
				rbInterview.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbFour.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				break;
			case 3:
				rbHome.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_one),
						null, null);
				rbRecruit.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_two),
						null, null);
				rbInterview.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources().getDrawable(
								R.drawable.bottom_three_press), null, null);
				rbFour.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_four), null,
						null);
				rbHome.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbRecruit.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbInterview.setTextColor(act.getResources().getColor(
						R.color.navigation_current_font_color));
				rbFour.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				break;
			case 4:
				rbHome.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_one),
						null, null);
				rbRecruit.setCompoundDrawablesWithIntrinsicBounds(null, act
						.getResources().getDrawable(R.drawable.bottom_two),
						null, null);
				rbInterview.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_three), null,
						null);
				rbFour.setCompoundDrawablesWithIntrinsicBounds(
						null,
						act.getResources()
								.getDrawable(R.drawable.bottom_four_press), null,
						null);
				rbHome.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbRecruit.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbInterview.setTextColor(act.getResources().getColor(
						R.color.navigation_default_font_color));
				rbFour.setTextColor(act.getResources().getColor(
						R.color.navigation_current_font_color));
				break;

			}
		} catch (Exception e) {

		}
	}
}
