/*
 * Pairs image pixels with the world location they cover.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.tools.imaging.IImageRepresentation;

public interface IWorldImageRepresentation {
  IImageRepresentation getImageRepresentation();
  IWorldImageLocation getLocation();
}
