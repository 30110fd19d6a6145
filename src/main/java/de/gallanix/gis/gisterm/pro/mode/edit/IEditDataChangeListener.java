/*
 * Callback notified with an event whenever edit data changes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

public interface IEditDataChangeListener {

	public void editDataChanged(EditDataChangedEvent event);

}
