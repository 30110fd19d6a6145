/*
 * Changes the map display's scale so it falls within the visible scale ranges given at
 * construction. The whole zoom calculation is delegated to ZoomAlgorithm.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ZoomToScaleRangeAction extends SmartAction {

  private final IScaleRange[] targetScaleRanges;
  private final IMapRasterDisplay displayAccess;

  public ZoomToScaleRangeAction(final IMapRasterDisplay displayAccess, final IScaleRange[] targetScaleRanges) {
    super("Auf sichtbaren Maßstabsbereich zoomen", GisTermIconResources.ZOOM_TO_SCALE_ICON);
    Ensure.ensureArgumentNotNull(displayAccess);
    Ensure.ensureArgumentNotNull(targetScaleRanges);
    // Every range element must be non-null. An empty array passes these checks.
    Ensure.ensureArgumentArrayContentsNotNull(targetScaleRanges);
    this.displayAccess = displayAccess;
    // The array reference is stored as given, so changes the caller makes to it later are seen
    // when the action runs.
    this.targetScaleRanges = targetScaleRanges;
  }

  @Override
  protected void execute(final Component parentComponent) {
    // The display and all ranges are passed together, leaving the choice of target scale to
    // ZoomAlgorithm.
    ZoomAlgorithm.zoomToScaleRange(displayAccess, targetScaleRanges);
  }
}
