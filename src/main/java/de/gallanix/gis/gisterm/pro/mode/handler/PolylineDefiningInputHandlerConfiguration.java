/*
 * An immutable bundle of the collaborators a PolylineDefiningInputHandler reads. These are the
 * screen-to-world transformer, the startup check that may veto a new geometry, the process
 * strategy that receives edit events and the finished line, the JTS geometry factory, and whether
 * suspend may produce a memento. The shorter constructors chain to the full one. They fill in a
 * default screen transformer and, in the three-argument form, a default startup as well.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.DefaultGeometryStartup;
import de.gallanix.gis.gisterm.pro.mode.handler.geometry.IGeometryStartup;

import net.gallanix.commons.core.util.Ensure;

public class PolylineDefiningInputHandlerConfiguration {

  private final IGeometryStartup geometryStartup;
  private final IGeometryProcessStrategy geometryProcessStrategy;
  private final IScreenCoordinateTransformer screenCoordinateTransformer;
  /**
   * When false, suspend cancels an unfinished polyline and returns null instead of a memento.
   */
  private final boolean mementoSupported;
  private final GeometryFactory geometryFactory;

  public PolylineDefiningInputHandlerConfiguration(
      GeometryFactory geometryFactory,
      IGeometryProcessStrategy geometryProcessStrategy,
      boolean mementoSupported) {
    // Used when only the factory, strategy and memento flag matter; both screen mapping and
    // startup use their defaults.
    this(
        new DefaultScreenCoordinateTransformer(),
        new DefaultGeometryStartup(),
        geometryFactory,
        geometryProcessStrategy,
        mementoSupported);
  }

  public PolylineDefiningInputHandlerConfiguration(
      IGeometryStartup geometryStartup,
      GeometryFactory geometryFactory,
      IGeometryProcessStrategy geometryProcessStrategy,
      boolean isMementoSupported) {
    // Keeps a custom startup but still uses the default screen transformer.
    this(
        new DefaultScreenCoordinateTransformer(),
        geometryStartup,
        geometryFactory,
        geometryProcessStrategy,
        isMementoSupported);

  }

  public PolylineDefiningInputHandlerConfiguration(
      IScreenCoordinateTransformer screenCoordinateTransformer,
      IGeometryStartup geometryStartup,
      GeometryFactory geometryFactory,
      IGeometryProcessStrategy geometryProcessStrategy,
      boolean mementoSupported) {
    // Only the geometry factory is checked here; the other collaborators are stored as given.
    Ensure.ensureArgumentNotNull(geometryFactory);
    this.geometryProcessStrategy = geometryProcessStrategy;
    this.screenCoordinateTransformer = screenCoordinateTransformer;
    this.geometryStartup = geometryStartup;
    this.geometryFactory = geometryFactory;
    this.mementoSupported = mementoSupported;
  }

  public IScreenCoordinateTransformer getCoordinateTransformer() {
    return screenCoordinateTransformer;
  }

  public IGeometryStartup getGeometryStartup() {
    return geometryStartup;
  }

  public IGeometryProcessStrategy getGeometryProcessStrategy() {
    return geometryProcessStrategy;
  }

  public boolean isMementoSupported() {
    return mementoSupported;
  }

  public GeometryFactory getGeometryFactory() {
    return geometryFactory;
  }
}
