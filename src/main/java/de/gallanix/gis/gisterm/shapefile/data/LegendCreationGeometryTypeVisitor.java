/*
 * Configures a FeatureLayer for a given geometry type. Each visit installs a legend layer from
 * StandardLegendFactory and sets the layer's geometry type. Point, line, surface and raster get
 * their own legend kinds. Every other type, including none, falls back to the standard legend with
 * GeometryType.NONE. The visitor works only through these side effects on the layer, so callers
 * drive it with accept and then read the layer rather than calling getResult.
 */
package de.gallanix.gis.gisterm.shapefile.data;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.legend.StandardLegendFactory;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class LegendCreationGeometryTypeVisitor implements IGeometryTypeVisitor<Void, RuntimeException> {

  private final FeatureLayer layer;

  /**
   * The layer must be non-null because every visit writes to it; the same layer is used for the
   * visitor's whole lifetime.
   */
  public LegendCreationGeometryTypeVisitor(FeatureLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  private void setStandardLegend() {
    layer.setLegendLayer(StandardLegendFactory.createLegendLayer(new GraphicsContext()));
    layer.setGeometryType(GeometryType.NONE);
  }

  @Override
  public void visitNone(GeometryType geometryType) {
    setFallback();
  }

  /**
   * The single catch-all path, so none, text, complex and all web-map kinds end with the same
   * standard legend and NONE type.
   */
  private void setFallback() {
    setStandardLegend();
  }

  @Override
  public void visitPoint(GeometryType geometryType) {
    layer.setLegendLayer(StandardLegendFactory.createMarkerLegendLayer(new GraphicsContext()));
    layer.setGeometryType(GeometryType.POINT);
  }

  @Override
  public void visitLine(GeometryType geometryType) {
    layer.setLegendLayer(StandardLegendFactory.createLineLegendLayer(new GraphicsContext()));
    layer.setGeometryType(GeometryType.LINE);
  }

  @Override
  public void visitSurface(GeometryType geometryType) {
    layer.setLegendLayer(StandardLegendFactory.createSurfaceLegendLayer(new GraphicsContext()));
    // Surfaces are recorded on the layer as GeometryType.POLYGON.
    layer.setGeometryType(GeometryType.POLYGON);
  }

  @Override
  public void visitRaster(GeometryType geometryType) {
    // Raster is the one legend built without a GraphicsContext.
    layer.setLegendLayer(StandardLegendFactory.createRasterLegendLayer());
    layer.setGeometryType(GeometryType.RASTER);
  }

  @Override
  public void visitText(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public void visitComplex(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public void visitPointWebMap(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public void visitLineWebMap(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public void visitSurfaceWebMap(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public void visitRasterWebMap(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public void visitWebMapService(GeometryType geometryType) {
    setFallback();
  }

  @Override
  public Void getResult() {
    // There is no value to hand back; the outcome lives on the layer.
    throw new UnreachableCodeReachedException();
  }

}
