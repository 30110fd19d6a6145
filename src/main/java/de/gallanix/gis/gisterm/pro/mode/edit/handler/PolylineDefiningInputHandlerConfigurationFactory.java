/*
 * Assembles a polyline input handler configuration for edit mode. It combines a screen coordinate
 * transformer, the mode's current geometry factory, and a startup object that links the model data
 * to the edit strategy. It also takes a caller-supplied process strategy that receives the
 * finished geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.IGeometryProcessStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

public class PolylineDefiningInputHandlerConfigurationFactory {

  private final IScreenCoordinateTransformer coordinateTransformer;
  private final IEditDisplayMode mode;
  private final IEditGeometryStrategy strategy;

  public PolylineDefiningInputHandlerConfigurationFactory(IEditDisplayMode mode,
      IScreenCoordinateTransformer coordinateTransformer, IEditGeometryStrategy strategy) {
    this.mode = mode;
    this.coordinateTransformer = coordinateTransformer;
    this.strategy = strategy;
  }

  public PolylineDefiningInputHandlerConfiguration create(
      IGeometryProcessStrategy geometryProcessStrategy) {
    // The factory is read on each create call rather than in the constructor, so a change to the
    // options' geometry factory applies to the next configuration built.
    GeometryFactory factory = this.mode.getModel().getOptions().getGeometryFactory();
    // A new EditGeometryStartup is created for every configuration, bound to the model data
    // current at this call.
    return new PolylineDefiningInputHandlerConfiguration(coordinateTransformer,
        new EditGeometryStartup(mode.getModel().getData(), strategy), factory,
        geometryProcessStrategy, true);
  }
}
