/*
 * Holds the string tags that identify fragment screens, gathered in one place so that adding and
 * looking up a fragment can use the same value. The constants are static final Strings, so Java
 * inlines them into any class that references them, and changing one means recompiling its users.
 */
package so.fast.ss.reference.util;

/**
 * Several constant names differ from their values, for example FAMILYFRAGMENT is "AlbumFragment"
 * and MYORDERFRAGMENT is "artistFragment", so search by value when tracing a tag. Values must stay
 * distinct; two screens sharing a tag could not be told apart by a lookup.
 */
public class FragmentFlagNameList {
	/********这个类方便管理FRAGMENT所需要的所有TAG*******/
	/**
	 * 淘工作 fragment
	 */
	public static final String HOME = "home";
	/**信息中心发布页面*/
	public static final String RELEASEPOSTFRAGMENT = "ReleasePostFragment";
	/**
	 * 找艺人 fragment
	 */
	public static final String INTERVIEWFRAGMENT = "interview_fragment";
	/**
	 * 我投递 fragment
	 */
	public static final String ACOUNTFRAGMENT = "acountfragment";
	/**
	 * 信息中心/作品集 fragment
	 */
	public static final String FAMILYFRAGMENT = "AlbumFragment";
	/**
	 * 作品集详情 fragment
	 */
	public static final String FAMILYDETAILFRAGMENT = "FamilyDetailFragment";

	/**
	 * 帖子详情 fragment
	 */
	public static final String POSTFRAGMENT = "PostFragment";

	/**
	 * 设置 fragment
	 */
	public static final String SETTINGFRAGMENT = "SettingFragment";

	/**
	 * 帮助与反馈 fragment
	 */
	public static final String HELPFRAGMENT = "HelpFragment";

	/**
	 * 意见反馈 fragment
	 */
	public static final String FEEDBACKFRAGMENT = "FeedBackFragment";

	/**显示一个URL网页的FRAGMENT*/
	public static final String URLFRAGMENT = "UrlFragment";

	/**更多中的二级*/
	public static final String MOREFRAGMENT = "morefragment";

	/**我的*/
	public static final String MYORDERFRAGMENT = "artistFragment";

	/**订制列表*/
	public static final String ORDERLISTFRAGMENT = "orderListFragment";

	/**重置密码的fragment*/
	public static final String RESETPASSWORDFRAGMENT = "ResetPasswordFragment";

	/**我的相册 MyPicFragment*/
	public static final String MYPICFRAGMENT = "MyPicFragment";
	
	/**名片编辑界面URL页面*/
	public static final String URLCONTENTFRAGMENT = "urlContentFragment";
	
	/**新发布的报名详情*/
	public static final String NEWENLISTFRAGMENT = "NewEnlistFragment";
}
