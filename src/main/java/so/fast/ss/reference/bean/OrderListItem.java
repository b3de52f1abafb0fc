/*
 * One order with createTime as a long, goods name and type, member name and its OrderGoodsRosItem
 * lines.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class OrderListItem {
	public long createTime;
	public String goodsName;
	public long goodsType;
	public String memberName;
	public List<OrderGoodsRosItem> orderGoodsRos;

}
