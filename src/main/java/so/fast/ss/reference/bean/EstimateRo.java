/*
 * Plain holder for member, store, goods, order and payment values; FindGroupItem carries one as
 * its estimateRo field, with ids and counts as ints.
 */
package so.fast.ss.reference.bean;

public class EstimateRo {
	public String memberCode;
	public String memberName;
	public String memberTel;
	public String memberAddress;

	public int storeId;
	public String storeTel;
	
	public int goodsId;
	public String goodsName;
	public String unitPrice;
	public int buyCount;
	
	public int orderType;
	public int payType;
	public int moneyType;
	
	public int commerceModel;
	
	public int extendPayType;
}
