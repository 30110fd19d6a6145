/*
 * Recomputes element preview data for a physical size and editor zoom, exposes the resulting
 * preview, and reports whether work is still pending.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.IElementPreviewData;
import de.gallanix.lib.basics.measure.PhysicalDimension;

public interface IPreviewDataUpdater {

  void updateTo(PhysicalDimension size, double editorZoomFactor);

  IElementPreviewData getPreviewObject();

  boolean isBusy();
}
