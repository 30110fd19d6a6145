/*
 * Holds an image, its world location and the renderer meant to draw it, none of which can change
 * after construction; two shortcut constructors wrap a bare world box in a WorldImageLocation.
 */
package gis.gisterm.map.primitives;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.IWorldImageLocation;
import de.gallanix.gis.gisterm.image.WorldImageLocation;

import java.awt.Image;

public class WorldImage implements IWorldImage {

  private final Image image;
  private final IWorldImageLocation location;
  private final IWorldImageRenderer renderer;

  /**
   * Defaults to StraightWorldImageRenderer, which draws the image directly into the box's extent.
   */
  public WorldImage(Image image, IWorldBox worldBox) {
    this(image, new WorldImageLocation(worldBox), new StraightWorldImageRenderer());
  }

  public WorldImage(Image image, IWorldBox worldBox, IWorldImageRenderer renderer) {
    this(image, new WorldImageLocation(worldBox), renderer);
  }

  /**
   * Stores the arguments as given, with no null checks.
   */
  public WorldImage(Image image, IWorldImageLocation location,
      IWorldImageRenderer renderer) {
    this.image = image;
    this.location = location;
    this.renderer = renderer;
  }

  @Override
  public Image getImage() {
    return image;
  }

  @Override
  public IWorldImageLocation getLocation() {
    return location;
  }

  @Override
  public IWorldImageRenderer getRenderer() {
    return renderer;
  }
}
