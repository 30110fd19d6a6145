/*
 * Describes an image placed in world coordinates, together with the renderer that draws it.
 */
package gis.gisterm.map.primitives;

import de.gallanix.gis.gisterm.image.IWorldImageLocation;

import java.awt.Image;

public interface IWorldImage {

  public Image getImage();

  public IWorldImageLocation getLocation();

  public IWorldImageRenderer getRenderer();
}
