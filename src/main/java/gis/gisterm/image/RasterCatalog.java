/*
 * Holds an ordered list of image tiles and selects the tiles that touch a given world box. Each
 * selected tile is returned as a copy whose visible box is set to the overlap, so the stored tiles
 * are not changed by a query.
 */
package gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RasterCatalog {

  private final List<ImageTile> tiles;

  public RasterCatalog() {
    this.tiles = new ArrayList<ImageTile>();
  }

  public RasterCatalog(Collection<ImageTile> tiles) {
    // A null collection yields an empty catalog; otherwise the tiles are copied into a new list,
    // so later changes to the argument do not reach the catalog.
    this.tiles = tiles == null ? new ArrayList<ImageTile>() : new ArrayList<ImageTile>(tiles);
  }

  public void addTile(ImageTile tile) {
    tiles.add(tile);
  }

  public int getSize() {
    return tiles.size();
  }

  public List<ImageTile> getTiles() {
    return tiles;
  }

  public List<ImageTile> getImages(IWorldBox box) {
    return getImages(tiles, box);
  }

  /**
   * Each tile that touches the box is copied and given the intersection of the box with its world
   * box as its visible box. A null or empty box selects nothing.
   */
  public static List<ImageTile> getImages(List<ImageTile> tiles, IWorldBox box) {
    RasterCatalog visibleTiles = new RasterCatalog();
    for (int i = 0; i < tiles.size(); i++) {
      ImageTile catalogTile = tiles.get(i);
      if (tileIntersectsWithWorldbox(catalogTile, box)) {
        ImageTile newTile = getImageTileClone(catalogTile);
        newTile.setVisibleWorldBox(box.getIntersection(catalogTile.getWorldBox()));
        visibleTiles.addTile(newTile);
      }
    }
    return visibleTiles.getTiles();
  }

  private static ImageTile getImageTileClone(ImageTile catalogTile) {
    if (catalogTile.getURL() != null) {
      return new ImageTile(catalogTile);
    }
    if (catalogTile.getFile() != null) {
      return new ImageTile(catalogTile);
    }
    return null;
  }

  private static boolean tileIntersectsWithWorldbox(ImageTile catalogTile, IWorldBox box) {
    if (box == null || box.isEmpty() || catalogTile == null) {
      return false;
    }
    return box.touches(catalogTile.getWorldBox());
  }

}
