package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import java.io.File;

import net.gallanix.commons.core.io.FileUtilities;
import net.gallanix.commons.core.util.StringUtilities;

public class ShapeFileUtilities {

  /**
   * Returns the header of shape file with all settings saved in according bytes (header length is
   * fixed at 100).
   */
  public static byte[] getShapeHeaderBytes(ArcBox arcBox, int shapeLength, ShapeType shapeType) {
    // Bytes 0 to 27 are big-endian and the rest little-endian, which is how the shapefile format
    // lays them out.
    byte[] shp_head = new byte[100];
    NumberConversions.convertIntToBigEndianBytes(shp_head, 0, 9994);           // file code
    NumberConversions.convertIntToBigEndianBytes(shp_head, 4, 0);              // unused
    NumberConversions.convertIntToBigEndianBytes(shp_head, 8, 0);              // unused
    NumberConversions.convertIntToBigEndianBytes(shp_head, 12, 0);             // unused
    NumberConversions.convertIntToBigEndianBytes(shp_head, 16, 0);             // unused
    NumberConversions.convertIntToBigEndianBytes(shp_head, 20, 0);             // unused
    // The length is given in 16-bit words, so a 128-byte file is written as 64.
    NumberConversions.convertIntToBigEndianBytes(shp_head, 24, shapeLength / 2); // file length
    NumberConversions.convertIntToLittleEndianBytes(shp_head, 28, 1000);       // version
    NumberConversions.convertIntToLittleEndianBytes(shp_head, 32, shapeType.getValue()); // shape type
    NumberConversions.convertDoubleToLittleEndianBytes(shp_head, 36, arcBox.getMinX()); // min x
    NumberConversions.convertDoubleToLittleEndianBytes(shp_head, 44, arcBox.getMinY()); // min y
    NumberConversions.convertDoubleToLittleEndianBytes(shp_head, 52, arcBox.getMaxX()); // max x
    NumberConversions.convertDoubleToLittleEndianBytes(shp_head, 60, arcBox.getMaxY()); // max y

    // Now we have to store, that there is no z-Value
    if ((arcBox.getMaxZ() == Double.NEGATIVE_INFINITY) && (arcBox.getMinZ() == Double.POSITIVE_INFINITY)) {
      for (int i = 68; i < 100; i++) {
        shp_head[i] = 0;
      }
    }
    else {
      for (int i = 84; i < 100; i++) {
        shp_head[i] = 0;
      }
      NumberConversions.convertDoubleToLittleEndianBytes(shp_head, 68, arcBox.getMinZ()); // min z
      NumberConversions.convertDoubleToLittleEndianBytes(shp_head, 76, arcBox.getMaxZ()); // max z
    }
    return shp_head;
  }

  /**
   * This method returns the basePath of the given file, independent of its concrete file type.
   */
  public static String getBasePath(File file) {
    // Without an extension the absolute path is returned unchanged. Otherwise the extension is
    // stripped, so roads.shp becomes roads.
    if (StringUtilities.isNullOrEmpty((FileUtilities.getExtension(file)))) {
      return file.getAbsolutePath();
    }
    return de.gallanix.lib.io.FileUtilities.removeExtension(file.getAbsolutePath());
  }

}
