/*
 * Separates multi-part geometry types from single ones: MULTI_POINT, MULTI_LINE and MULTI_POLYGON
 * count as multi, and every other type does not.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

public class EditGeometryArbitrator {

  public boolean isMultiGeometry(EditGeometryType geometryType) {
    switch (geometryType) {
      case MULTI_POINT:
      case MULTI_LINE:
      case MULTI_POLYGON:
        return true;

      default:
        return false;
    }
  }
}
