/*
 * Pairs a loaded image with its world location, which is what the factories' createWorldImage
 * consumes. Both parts must be non-null.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.tools.imaging.IImageRepresentation;

import net.gallanix.commons.core.util.Ensure;

public class WorldImageRepresentation implements IWorldImageRepresentation {

  private final IWorldImageLocation location;
  private final IImageRepresentation image;

  public WorldImageRepresentation(IImageRepresentation image, IWorldBox worldBox) {
    // A bare world box means an unrotated placement, so it is wrapped in a WorldImageLocation.
    this(image, new WorldImageLocation(worldBox));
  }

  public WorldImageRepresentation(IImageRepresentation image, IWorldImageLocation location) {
    Ensure.ensureArgumentNotNull(image);
    Ensure.ensureArgumentNotNull(location);
    this.location = location;
    this.image = image;
  }

  @Override
  public IImageRepresentation getImageRepresentation() {
    return image;
  }

  @Override
  public IWorldImageLocation getLocation() {
    return location;
  }

}
