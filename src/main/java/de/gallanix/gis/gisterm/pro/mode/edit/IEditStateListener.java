/*
 * Listener told whether an edit was accepted or canceled, each time with a state event.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

public interface IEditStateListener {

	public void editAccepted(EditStateEvent event);

	public void editCanceled(EditStateEvent event);

}
