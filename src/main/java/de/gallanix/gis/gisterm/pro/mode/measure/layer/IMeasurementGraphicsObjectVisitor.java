/*
 * Double-dispatch callbacks, one per concrete measurement kind, reached through accept on each
 * measurement object.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

public interface IMeasurementGraphicsObjectVisitor {

  void visitLengthMeasurementGraphicsObject(LengthMeasurementGraphicsObject visitedObject);

  void visitAreaMeasurementGraphicsObject(AreaMeasurementGraphicsObject visitedObject);
}
