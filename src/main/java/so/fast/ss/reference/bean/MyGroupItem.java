/*
 * One group entry; unlike FindGroupItem, level is a String and cid, groupId are ints.
 */
package so.fast.ss.reference.bean;

public class MyGroupItem {
	public String name;
	public int type;
	public String level;
	public int cid;
	public int groupId;
	public int isDefault;
	public int groupReferenceId;

}
