/*
 * Reads georeferencing properties for a raster file and applies name and scale range properties to
 * a raster layer. The file name is first resolved through the module's URL resource root registry.
 * TIFF files get their properties from a world file next to them, while other files get them from
 * a definition file read by ShapeReader. Both readers log or print failures and return null
 * instead of throwing.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.image.WorldFileContents;
import de.gallanix.gis.gisterm.image.WorldFileParser;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;

import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

public class RasterReader {

  private final static Logger logger = Logging.getLogger(RasterReader.class);

  public static Properties readRasterProperties(String fname) {
    // Resolve external GIS resources
    fname = GIStermModule.getInstance().getRegistries().getUrlResourceRootRegistry()
        .readGisResource(new UnresolvedPath(fname), fname, "").getUrlString();
    
    // Everything after the last dot, upper-cased; a name without a dot yields the whole string.
    String fileType = fname.substring(fname.lastIndexOf(".") + 1, fname.length());
    fileType = fileType.toUpperCase();

    // The comparison is on the upper-cased extension, so "tif", "Tif" and "TIFF" all take this
    // branch.
    if (fileType.equals("TIF") || fileType.equals("TIFF")) {
      final String worldfileNameBase = fname.substring(0, fname.lastIndexOf("."));
      try {
        // The world file shares the raster's base name with a .tfw extension, e.g. "map.tif" looks
        // for "map.tfw".
        URL rfile = new URL(worldfileNameBase + ".tfw");
        WorldFileContents worldfileContents;
        // Only the path part of the URL is opened, as a local file.
        try (FileReader worldfileReader = new FileReader(rfile.getPath())) {
          worldfileContents = (WorldFileContents) WorldFileParser.parse(worldfileReader);
        }
        Properties props = new Properties();
        // Maps the world file to upper-left corner and per-pixel scale keys: minimum x and maximum
        // y give the upper-left corner.
        props.setProperty("Ulx", String.valueOf(worldfileContents.getMinX()));
        props.setProperty("Uly", String.valueOf(worldfileContents.getMaxY()));
        props.setProperty("ScaleX", String.valueOf(worldfileContents.getXResolution()));
        props.setProperty("ScaleY", String.valueOf(worldfileContents.getNegativeYResolution()));
        return props;
      } catch (Exception ex) {
        ex.printStackTrace();
        return null;
      }
    } else {
      // Drops the last four characters, which fits a dot plus a three-letter extension, e.g.
      // "map.jpg" becomes "map".
      String geoDefFileNameBase = fname.substring(0, fname.length() - 4);
      try {
        return ShapeReader.readDefProperties(geoDefFileNameBase);
      } catch (IOException ex) {
        logger.error("Unable to read raster def file " + geoDefFileNameBase, ex);
        return null;
      }
    }
  }

  /**
   * Replaces the layer name only when it is null or "unknown": the "Name" property wins, else the
   * file name after the last '/'. Scale limits are applied only when properties exist.
   */
  public static void setRasterLayerProperties(String fname, Properties properties, RasterLayer layer ){
    String sName= layer.getName();

    if (sName == null || sName.equals("unknown")) {
      if (properties != null)
        sName = properties.getProperty("Name");
      if (sName == null) sName = new String(fname.substring(fname.lastIndexOf( '/' ) + 1, fname.length()));
      layer.setName(sName);
    }

    if (properties != null) {
      String minScale = properties.getProperty("MinScale");

      // A value that does not parse as a double is logged and the layer's current minimum scale is
      // kept; the same holds for MaxScale below.
      if (minScale != null) {
        try {
          minScale = minScale.trim();
          double minScaleValue = Double.valueOf(minScale).doubleValue();
          layer.setMinScale(minScaleValue);
        } catch (Exception e) {
          logger.error("Wrong format in property MinScale.");
          logger.error(e.getMessage());
        }
      }

      String maxScale = properties.getProperty("MaxScale");

      if (maxScale != null) {
        try {
          maxScale = maxScale.trim();
          double maxScaleValue = Double.valueOf(maxScale).doubleValue();
          layer.setMaxScale(maxScaleValue);
        } catch (Exception e) {
          logger.error("Wrong format in property MaxScale.");
          logger.error(e.getMessage());
        }
      }
    }
  }

}
