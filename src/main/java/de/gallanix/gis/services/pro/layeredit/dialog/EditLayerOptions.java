/*
 * Immutable value object that carries the options page's choices into LayerEditModality. Those
 * choices are the theme name, the geometry type and the maximum edit scale, and LayerEditModality
 * uses them to name the layer, type it and bound its edit scale range.
 */
package de.gallanix.gis.services.pro.layeredit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.lib.tools.ArrayUtilities;

import net.gallanix.commons.core.util.Ensure;

public class EditLayerOptions implements IEditScaleProvider {

  private final String themeName;
  private final EditGeometryType geometryType;
  private final double maxScale;

  public EditLayerOptions(String themeName, EditGeometryType geometryType, double maxScale) {
    // Only the geometry type is checked here, so a null theme name is accepted.
    Ensure.ensureArgumentNotNull(geometryType);
    this.themeName = themeName;
    this.geometryType = geometryType;
    this.maxScale = maxScale;
  }

  public String getThemeName() {
    return themeName;
  }

  public EditGeometryType getGeometryType() {
    return geometryType;
  }

  @Override
  public String toString() {
    return ArrayUtilities.getRepresentation(new Object[] { getThemeName(), getGeometryType(), new Double(getMaxScale()) });
  }

  public double getMaxScale() {
    return maxScale;
  }

}
