/*
 * Read access to an edited object: its attribute array, its attribute count and its edit geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.lib.attribute.Attribute;

public interface IEditObject {

	public Attribute[] getAttributes();

	public int getAttributeCount();

	public EditGeometry getGeometry();
}
