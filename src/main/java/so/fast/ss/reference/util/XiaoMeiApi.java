/*
 * Lists the server request URLs as constants. Most are built by appending a path to public_url,
 * and their trailing "?" leaves callers to append query parameters. CHECKVERSION already ends in
 * "version=", so callers append only the version value. Because these are constant expressions,
 * Java folds and inlines them into callers, so changing a base means recompiling everything that
 * uses them.
 */
package so.fast.ss.reference.util;

/**
 * GETYADVERTISE repeats the base string literally instead of using public_url, so editing
 * public_url does not move it. Go by each constant's path rather than its comment; CHECKCODE, for
 * example, points at user/createMember.
 */
public class XiaoMeiApi {



	/**host地址*/
	public static final String public_url = "http://203.0.113.10/roa-app/app";

	/**图片原图**/
	public static final String Image_path = "http://img.example/img/main/job/";

	
	//获取是否是会员和是否有订单
	public static final String FINDSTORE = public_url+"/order_new_accept/findStore.json?";
	
	//完善资料建立会员
	public static final String CREATECODEORDER = public_url+"/order/createCodeOrder.json?";
	
	//判断验证码
	public static final String CHECKCODE = public_url+"/user/createMember.json?";
	//判断验证码
	public static final String CHECKSMSCODE = public_url+"/user/checkSmscode.json?";
	
	//分组创建
	public static final String FINDGROUPS = public_url+"/order/findGroups.json?";
	
	//同步会员地址
	public static final String SYNCHRONIZATION = public_url+"/member_store/synchronization.json?";
	
	//同步新增地址
	public static final String CREATEADDRESS = public_url+"/address/create.json?";
	
	//获取订单群组
	public static final String FINDMYGROUP = public_url+"/group/findMyGroup.json?";
	//获取群组成员的请求
	public static final String FINDGROUPMEMBER = public_url+"/group/findGroupMember.json?";
	
	//查询所有有效的订单
	public static final String FINDORDER = public_url+"/order/findOrder.json?";
	
	
	//品牌型号请求
	
	public static final String FINDALLBRAND = public_url+"/brand/findAllBrand.json?";
	//型号请求
	public static final String FINDMODEL4BRANDID = public_url+"/brand/findModel4BrandId.json?";
	
	//版本检测
	public static final String CHECKVERSION = public_url+"/version/getVersion.json?equipment=android&version=";
	
	//意见反馈
	public static final String FEEDBACK = public_url+"company.getCompanyMerchantList";
	
	
	//创建新的订单
	public static final String CREATEORDER = public_url+"/order/createOrder.json?";
	
	
	//登录
	public static final String LOGIN = public_url+"/user/loginMember.json?";
	
	//请求校验码
	public static final String SMSIDENTIFYING4MEMBER = public_url+"/user/getSmsIdentifying4Member.json?";
	
	
	//新的广告请求接口
	public static final String GETYADVERTISE = "http://203.0.113.10/roa-app/app"+"/Advertise/findAdvertise.action";
	
	
}
