/*
 * Read-only pair of a physical size and an editor zoom factor that describes one preview update.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update;

import de.gallanix.lib.basics.measure.PhysicalDimension;

public interface IPreviewUpdateOptions {

  PhysicalDimension getSize();

  double getEditorZoomFactor();
}
