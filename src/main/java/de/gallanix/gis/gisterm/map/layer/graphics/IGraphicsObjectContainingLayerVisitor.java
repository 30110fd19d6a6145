/*
 * Visitor with one callback per concrete graphics-holding layer kind, sketch or measurement, so
 * callers can branch on layer type without instanceof.
 */
package de.gallanix.gis.gisterm.map.layer.graphics;

import de.gallanix.gis.gisterm.map.layer.sketch.AbstractSketchLayer;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementLayer;

public interface IGraphicsObjectContainingLayerVisitor {

  public void visitSketchLayer(AbstractSketchLayer layer);

  public void visitMeasurementLayer(MeasurementLayer mapLayer);
}
