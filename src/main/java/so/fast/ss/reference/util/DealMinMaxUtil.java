/*
 * Writes a min/max pair into a TextView as a range label, choosing the unit and wording by a
 * category number: pay (13), age (1), years (2), height in cm (4) or weight in kg (5). A "0" on
 * one side means that side is open. A category not listed leaves the TextView untouched.
 */
package so.fast.ss.reference.util;

import android.text.TextUtils;
import android.widget.TextView;

public class DealMinMaxUtil {
	/**
	 * @Title: showDealData
	 * @Description: 按类别格式化显示传入的最小值、最大值
	 * @param textView
	 * @param min
	 * @param max
	 * @param ifhigher 为 "888" 时显示不限
	 * @param categroy
	 * @return void 返回类型
	 */
	public static void showDealData(TextView textView, String min, String max,
			String ifhigher, int categroy) {
		switch (categroy) {
		case 13:// 酬金范围
			// Only the pay case changes text color and size; the other cases keep whatever style
			// the view already had. For pay, both values empty or both "0" gives the
			// negotiable-pay text.
			if ((TextUtils.isEmpty(min) && TextUtils.isEmpty(max))
					|| ("0".equals(min) && "0".equals(max))) {
				textView.setText("待遇面议");
				textView.setTextColor(0xffb0b0b0);
				textView.setTextSize(16);
			} else {
				// Pay has no "below" branch. For example, min "3000" with max "0" gives
				// "￥3000元以上", while min "0" with max "5000" falls through to "￥0~5000元".
				if (!min.equals("0") && max.equals("0")) {
					textView.setText("￥" + min
							+ "元以上");
				} else {
					textView.setText("￥" + min + "~" + max + "元");
				}
				textView.setTextColor(0xff516473);
				textView.setTextSize(20);
			}
			break;
		case 1:// 年龄范围

			// ifhigher is checked before min and max, so it overrides any values. Example: min "0"
			// with max "30" gives "30岁以下", and both "0" reach the last branch as "0~0岁".
			if ("888".equals(ifhigher)) {
				textView.setText("不限");
			} else {
				if (!min.equals("0") && max.equals("0")) {
					textView.setText(min + "岁以上");
				} else if (min.equals("0") && !max.equals("0")) {
					textView.setText(max + "岁以下");

				} else {
					textView.setText(min + "~" + max + "岁");
				}
			}
			break;
		case 2:// 经验范围
			if ("888".equals(ifhigher)) {
				textView.setText("不限");
			} else {
				if (!min.equals("0") && max.equals("0")) {
					textView.setText(min + "年以上");
				} else if (min.equals("0") && !max.equals("0")) {
					textView.setText(max + "年以下");

				} else {
					textView.setText(min + "~" + max + "年");
				}
			}
			break;
		case 4:// 身高范围
			if ("888".equals(ifhigher)) {
				textView.setText("不限");
			} else {
				if (!min.equals("0") && max.equals("0")) {
					textView.setText(min + "cm以上");
				} else if (min.equals("0") && !max.equals("0")) {
					textView.setText(max + "cm以下");

				} else {
					textView.setText(min + "~" + max + "cm");
				}
			}
			break;
		case 5:// 体重范围
			if ("888".equals(ifhigher)) {
				textView.setText("不限");
			} else {
				if (!min.equals("0") && max.equals("0")) {
					textView.setText(min + "公斤以上");
				} else if (min.equals("0") && !max.equals("0")) {
					textView.setText(max + "公斤以下");

				} else {
					textView.setText(min + "~" + max + "公斤");
				}
			}
			break;
		default:
			break;
		}
	}
}
