/*
 * Plain data holder for one app history entry, marked as an AppListData item.
 */
package syrofen.crosspromotion.beans;

public final class AppHistoryData implements AppListData {
	public String name;
	public String iconimage;
	public String description;
	public String credit;
	public String created;
}
