/*
 * Carries the inputs for the attribute modification dialog page. The geometry type and shapefile
 * flag decide which virtual attributes are offered. It also holds the column rows to edit and the
 * virtual attributes that are currently active.
 */
package de.gallanix.gisterm.pro.attributemodification;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.gisterm.pro.attributemodification.table.ColumnAttributeModificationRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDefinedColumnAttributeModificationSetup {

  /**
   * The constructor copies the rows into this list, but getModificationRows hands out the list
   * itself, and the row table then edits those same row objects.
   */
  private final List<ColumnAttributeModificationRow> modificationRows = new ArrayList<ColumnAttributeModificationRow>();
  private final VirtualAttribute[] virtualAttributes;
  private final BaseGeometryType geometryType;
  private final boolean shapefile;

  public UserDefinedColumnAttributeModificationSetup(BaseGeometryType geometryType,
      boolean shapefile,
      final ColumnAttributeModificationRow[] modificationRows,
      final VirtualAttribute[] virtualAttributes) {
    super();
    this.geometryType = geometryType;
    this.shapefile = shapefile;
    this.modificationRows.addAll(Arrays.asList(modificationRows));
    this.virtualAttributes = virtualAttributes;
  }

  public List<ColumnAttributeModificationRow> getModificationRows() {
    return modificationRows;
  }

  public VirtualAttribute[] getVirtualAttributes() {
    // Returned without copying, so callers share the array that was passed to the constructor.
    return virtualAttributes;
  }

  public BaseGeometryType getGeometryType() {
    return geometryType;
  }

  public boolean isShapefile() {
    return shapefile;
  }
}
