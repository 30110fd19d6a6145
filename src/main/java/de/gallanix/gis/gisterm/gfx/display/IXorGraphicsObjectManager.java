/*
 * Sets the single XOR-drawn object. DisplayXorGraphicsObjectManager treats null as clearing its
 * default slot.
 */
package de.gallanix.gis.gisterm.gfx.display;

import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

public interface IXorGraphicsObjectManager {

  public void setXorGraphicsObject(IXorGraphicsObject xorObject);

}
