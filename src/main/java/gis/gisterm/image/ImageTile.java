/*
 * Describes one georeferenced raster image: its world box, its source as either a local file or a
 * URL, and a resource description built from that source. The copy constructor carries over source
 * and world box but not the visible box. RasterCatalog sets the visible box on each copy to the
 * part of a query box that the tile covers. The width and height factors are fixed at zero.
 */
package gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.tools.imaging.provider.FileImageResourceDescription;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;
import de.gallanix.tools.imaging.provider.UrlImageResourceDescription;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class ImageTile {
  private final double heightFactor = 0;
  private final IImageResourceDescription resourceDescription;
  private final File file;
  private final URL url;
  private IWorldBox visibleWorldBox = null;
  private final double widthFactor = 0;
  private final IWorldBox worldBox;

  /**
   * The copy shares the source tile's resource description, file and URL objects, and its visible
   * world box starts as null.
   */
  public ImageTile(ImageTile tile) {
    this.resourceDescription = tile.resourceDescription;
    this.worldBox = tile.getWorldBox();
    this.file = tile.getFile();
    this.url = tile.getURL();
  }

  public ImageTile(IWorldBox worldBox, File imageFile) {
    this.worldBox = worldBox;
    this.resourceDescription = new FileImageResourceDescription(imageFile);
    this.file = imageFile;
    this.url = null;
  }

  public ImageTile(IWorldBox box, URL url) {
    this.resourceDescription = new UrlImageResourceDescription(url);
    this.worldBox = box;
    this.url = url;
    this.file = null;
  }

  /**
   * Returns the last path segment without its final extension, splitting a file path on the
   * platform separator and a URL on '/'. Example: a URL ending in '/tiles/a.b.tif' gives 'a.b',
   * and a name without a dot is returned unchanged.
   */
  public String getDisplayName() {
    if (file != null) {
      String path = file.getAbsolutePath();
      String name = path.substring(path.lastIndexOf(File.separator) + 1);
      return name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
    }
    String path = url.toExternalForm();
    String name = path.substring(path.lastIndexOf("/") + 1);
    return name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
  }

  public double getHeightFactor() {
    return heightFactor;
  }

  public IImageResourceDescription getImageRepresentation() throws IOException {
    return resourceDescription;
  }

  public File getFile() {
    return file;
  }

  public URL getURL() {
    return url;
  }

  public IWorldBox getVisibleWorldBox() {
    return visibleWorldBox;
  }

  public double getWidthFactor() {
    return widthFactor;
  }

  public IWorldBox getWorldBox() {
    return worldBox;
  }

  public boolean isHeightFactorDefined() {
    return true;
  }

  public boolean isWidthFactorDefined() {
    return true;
  }

  public void setVisibleWorldBox(IWorldBox worldBox) {
    this.visibleWorldBox = worldBox;
  }
}
