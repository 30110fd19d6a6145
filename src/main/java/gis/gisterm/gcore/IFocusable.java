/*
 * Deprecated callback pair for gaining and losing focus.
 */
package gis.gisterm.gcore;

@Deprecated
public interface IFocusable {
	
	@Deprecated
	public void gotFocus();
	
	@Deprecated
	public void lostFocus();
	
}
