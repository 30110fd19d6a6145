/*
 * Result of an import run holding a single validity flag, which stays false until the runnable
 * sets it after validation.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

public class ShapefileToSdoReport implements IShapefileToSdoReport {
  private boolean allFeaturesValid = false;

  public void setAllFeaturesValid(final boolean allFeaturesValid) {
    this.allFeaturesValid = allFeaturesValid;
  }

  @Override
  public boolean allFeaturesValid() {
    return allFeaturesValid;
  }
}
