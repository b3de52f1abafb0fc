/*
 * Holds only a buyCount; OrderListItem keeps a list of these per order.
 */
package so.fast.ss.reference.bean;

public class OrderGoodsRosItem {
	public int buyCount;
}
