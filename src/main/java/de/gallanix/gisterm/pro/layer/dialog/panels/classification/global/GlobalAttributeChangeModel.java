/*
 * Bundles one change model each for point, line and surface styles. Each is created once per
 * instance and the getters hand out those same objects, so a page and later readers share state;
 * resetForFollowUpUse passes the reset to all three so the bundle can serve another dialog.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.line.GlobalLineAttributeChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point.GlobalPointAttributeChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.surface.GlobalSurfaceAttributeChangeModel;

public class GlobalAttributeChangeModel {

  private final GlobalPointAttributeChangeModel pointChangeModel =
      new GlobalPointAttributeChangeModel();
  private final GlobalLineAttributeChangeModel lineChangeModel =
      new GlobalLineAttributeChangeModel();
  private final GlobalSurfaceAttributeChangeModel surfaceChangeModel =
      new GlobalSurfaceAttributeChangeModel();

  /**
   * One call readies every geometry kind for reuse, whichever page was actually shown.
   */
  public void resetForFollowUpUse() {
    pointChangeModel.resetForFollowUpUse();
    lineChangeModel.resetForFollowUpUse();
    surfaceChangeModel.resetForFollowUpUse();
  }

  public GlobalPointAttributeChangeModel getPointChangeModel() {
    return pointChangeModel;
  }

  public GlobalLineAttributeChangeModel getLineChangeModel() {
    return lineChangeModel;
  }

  public GlobalSurfaceAttributeChangeModel getSurfaceChangeModel() {
    return surfaceChangeModel;
  }
}
