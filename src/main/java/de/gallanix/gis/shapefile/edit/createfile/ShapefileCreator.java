/*
 * Writes a new shapefile from the chosen properties by constructing a ShapefileExport for the
 * shape type, base name and attribute definitions and closing it at once. No shape entries are
 * written between construction and close. The string length provider returns 0 for every attribute
 * name. An IOException raised by close is wrapped in a DisyIOException that names the absolute
 * path of the main file.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.cadenza.integration.dbase.export.tableresult.IStringAttributeValueMaxLengthProvider;
import de.gallanix.gis.shapefile.export.ShapefileExport;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

public class ShapefileCreator {

  public static void createShapefile(CreateShapefileProperties properties) throws DisyIOException {
    String prefix = properties.getShapefileBaseName();
    IStringAttributeValueMaxLengthProvider maxLengthProvider = new IStringAttributeValueMaxLengthProvider() {
      @Override
      public int getMaxStringLength(String attributeName) {
        return 0;
      }
    };
    ShapefileExport export = new ShapefileExport(
        properties.getShapeType(),
        prefix,
        properties.getAttributeProperties().getAttributes(),
        maxLengthProvider);
    // Only close is guarded here; the export is not used for anything else after construction.
    try {
      export.close();
    }
    catch (IOException ex) {
      throw new DisyIOException("Fehler beim Erzeugen des Shapefiles "
          + properties.getMainFile().getAbsolutePath(), ex);
    }
  }

}
