/*
 * Pending global style changes: written into a graphics context, then reset so the same object can
 * serve again.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global;

import gis.gisterm.gcore.GraphicsContext;

public interface IGlobalAttributeChanges {
  public void applyToGraphicsContext(GraphicsContext grctx);
  public void resetForFollowUpUse();

}
