/*
 * Raster display options: a colour lookup table modification and a global transparency kept within
 * 0.0 to 1.0.
 */
package de.gallanix.gis.gisterm.map.layer.raster;

import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;

import net.gallanix.commons.core.util.Ensure;

public class RasterOptions {

  private ColorLookupTableModificationModel colorModification = new ColorLookupTableModificationModel();
  private double globalTransparency = 0.0;

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RasterOptions)) {
      return false;
    }
    RasterOptions other = (RasterOptions) obj;
    // Two options are equal when their transparency values are exactly equal and their colour
    // models are equal; any argument that is not a RasterOptions, including null, gives false.
    return this.globalTransparency == other.globalTransparency && colorModification.equals(other.colorModification);
  }

  public ColorLookupTableModificationModel getColorModificationTable() {
    return colorModification;
  }

  public void setColorModificationTable(ColorLookupTableModificationModel colorModification) {
    Ensure.ensureArgumentNotNull(colorModification);
    this.colorModification = colorModification;
  }

  public double getGlobalTransparency() {
    return globalTransparency;
  }

  public void setGlobalTransparency(double globalTransparency) {
    // The range check runs before the assignment, so a rejected value leaves the old transparency
    // in place.
    Ensure.ensureValueWithin(globalTransparency, 0.0, 1.0);
    this.globalTransparency = globalTransparency;
  }

}
