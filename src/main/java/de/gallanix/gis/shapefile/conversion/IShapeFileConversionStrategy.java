/*
 * Hooks through which ShapefileConverter customizes a rewrite. Column attributes are converted
 * once before the export opens, string lengths are asked per attribute, each entry is converted
 * (null skips it), and extra entries are written after all input is read.
 */
package de.gallanix.gis.shapefile.conversion;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.IShapeEntry;
import de.gallanix.gis.shapefile.export.ShapefileExport;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBInfo;

import java.io.IOException;

public interface IShapeFileConversionStrategy {

  public void writeAdditionalShapeEntries(ShapeType shapeType, ShapefileExport export) throws
      IOException, ArcShapeException;

  public IShapeEntry convert(IShapeEntry entry) throws DuplicateShapeAttributeSetException;

  public int getMaxStringAttributeLength(DBInfo attributeInfo, String attributeName);

  public IColumnAttribute[] convertColumnAttributes(IColumnAttribute[] columns);

}
