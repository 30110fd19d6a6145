/*
 * World placement of an image: its extent and whether it is rotated.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public interface IWorldImageLocation {
  IWorldBox getExtent();
  boolean isRotated();
}
