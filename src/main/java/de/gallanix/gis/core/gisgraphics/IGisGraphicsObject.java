/*
 * Object held by GisGraphicsObjectList, exposing only its world-coordinate extent.
 */
package de.gallanix.gis.core.gisgraphics;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public interface IGisGraphicsObject {

  IWorldBox getExtent();
}
