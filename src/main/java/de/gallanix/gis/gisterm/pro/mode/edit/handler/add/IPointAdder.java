/*
 * Describes a two-phase vertex insertion: start at a press, preview while dragging, and apply at
 * the release.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.add;

import de.gallanix.gis.gisterm.gfx.display.IXorGraphicsObjectManager;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public interface IPointAdder {

  void startAddition(
      final IDisplayMouseEvent event,
      final DeviceTransformation transformation);

  /**
   * Returns false when the resulting geometry is rejected; in that case nothing is applied.
   */
  boolean applyGeometry(final IDisplayMouseEvent event);

  void showRubberBand(
      final IXorGraphicsObjectManager xorGraphicsObjectManager,
      final IDisplayMouseEvent event);

  void deleteRubberBand(final IXorGraphicsObjectManager xorGraphicsObjectManager);

}
