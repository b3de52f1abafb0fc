/*
 * Holds an artist id and name; MVListItem keeps a list of these.
 */
package so.fast.ss.reference.bean;

public class ArtistItem {
	public long artistid;
	public String artistname;
}
