/*
 * One list entry with aid, title, litpic, click count and its artist list.
 */
package so.fast.ss.reference.bean;

import java.util.List;

public class MVListItem {
	public long aid;
	public List<ArtistItem> artist;
	public String title;
	public String litpic;
	public long click;
}
