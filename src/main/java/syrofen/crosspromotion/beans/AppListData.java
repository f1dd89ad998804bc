/*
 * Empty marker interface that lets different list item types share one element type.
 */
package syrofen.crosspromotion.beans;

public interface AppListData {
}
