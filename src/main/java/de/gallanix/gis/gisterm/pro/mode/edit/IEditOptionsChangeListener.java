/*
 * Callback notified with an event when edit options change; ActiveEditOptionsPanel registers these
 * to refresh its check boxes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

public interface IEditOptionsChangeListener {

	public void editOptionsChanged(EditOptionsChangedEvent event);
}
