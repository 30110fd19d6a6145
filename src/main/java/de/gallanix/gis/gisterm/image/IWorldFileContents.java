/*
 * Parsed world file that places an image of given pixel size.
 */
package de.gallanix.gis.gisterm.image;

import java.awt.Dimension;

public interface IWorldFileContents {
  IWorldImageLocation getWorldLocation(Dimension imageSize);
}
