/*
 * One group member's id, names, contact details, member number, validity and source.
 */
package so.fast.ss.reference.bean;

public class GroupMemberItem {
	
	public int memberId;
	public String name;
	public String nickName;
	public String telNumber;
	public String memberNo;
	public String valid;
	public String email;
	public int source;
}
