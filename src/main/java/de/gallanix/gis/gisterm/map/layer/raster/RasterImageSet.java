/*
 * Keeps a synchronized list of unrotated world image tiles together with the cached union of their
 * extents. Every method that changes the list recomputes the extent afterwards, while getExtent
 * reads the cached field without taking the lock. The cached extent is null when the set is empty
 * or has been freed. Adding a tile first drops the tiles it fully covers, and removeImagesOutside
 * prunes tiles that do not touch a given box.
 */
package de.gallanix.gis.gisterm.map.layer.raster;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.IWorldImageLocation;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.WorldImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class RasterImageSet {

  private final List<IWorldImage> worldImages = new ArrayList<IWorldImage>();
  private IWorldBox extent = null;

  public synchronized void free() {
    worldImages.clear();
    this.extent = null;
  }

  public synchronized void setImages(final Iterable<IWorldImage> images) {
    Ensure.ensureArgumentNotNull(images);
    this.worldImages.clear();
    for (final IWorldImage image : images) {
      this.worldImages.add(image);
    }
    this.extent = calculateExtent(worldImages);
  }

  private static IWorldBox calculateExtent(final List<IWorldImage> images) {
    // An empty list has no extent, so null is returned rather than an empty box.
    if (images.size() == 0) {
      return null;
    }
    // Seeds the union with the first tile's box and widens it by each later tile.
    final WorldBox worldBox = new WorldBox(images.get(0).getLocation().getExtent());
    for (int i = 1; i < images.size(); i++) {
      worldBox.union(images.get(i).getLocation().getExtent());
    }
    return worldBox;
  }

  public IWorldBox getExtent() {
    return extent;
  }

  public synchronized IWorldImage[] getImages() {
    return worldImages.toArray(new IWorldImage[worldImages.size()]);
  }

  public synchronized void add(final WorldImage worldImage) {
    final IWorldImageLocation location = worldImage.getLocation();
    Ensure.ensureArgumentFalse("Rotated tiles not supported", location.isRotated());
    // remove worldImages that are contained
    removeContainedTiles(location.getExtent());
    // add new worldImage
    worldImages.add(worldImage);
    this.extent = calculateExtent(worldImages);
  }

  private void removeContainedTiles(final IWorldBox box) {
    for (final Iterator<IWorldImage> iter = worldImages.iterator(); iter.hasNext();) {
      final IWorldImage image = iter.next();
      // Example: a new tile covering 0..10 removes an existing 2..5 tile but keeps one spanning
      // 8..12, because that tile only overlaps.
      if (box.contains(image.getLocation().getExtent())) {
        iter.remove();
      }
    }
  }

  public synchronized void removeImagesOutside(final IWorldBox worldBox) {
    for (final Iterator<IWorldImage> iterator = worldImages.iterator(); iterator.hasNext();) {
      final IWorldImage worldImage = iterator.next();
      final IWorldImageLocation location = worldImage.getLocation();
      Ensure.ensureFalse("rotated tiles not supported", location.isRotated());
      if (!worldBox.intersects(location.getExtent())) {
        iterator.remove();
      }
    }
    this.extent = calculateExtent(worldImages);
  }

  public void clear() {
    free();
  }

}
