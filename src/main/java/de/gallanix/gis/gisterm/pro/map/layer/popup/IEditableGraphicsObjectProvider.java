/*
 * Lets an object hand out its editable graphics objects as an array.
 */
package de.gallanix.gis.gisterm.pro.map.layer.popup;

import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;

public interface IEditableGraphicsObjectProvider {

  public IEditableGraphicsObject[] getEditableGraphicsObjects();

}
