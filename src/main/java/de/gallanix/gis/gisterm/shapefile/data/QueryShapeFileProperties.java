/*
 * Presents a ShapefileQuery's settings as IShapeFileProperties. The factory wraps a
 * PropertyFileShapeFileProperties, built from the query's file path and properties, together with
 * a geometry type chosen by the caller. Every getter except getGeometryType passes straight
 * through to the wrapped object. getGeometryType uses the caller's type for point, line and
 * surface. It defers to the property file's ShapeType key only when the caller passes NONE, and it
 * rejects all other types.
 */
package de.gallanix.gis.gisterm.shapefile.data;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;

import gis.gisterm.management.ShapefileQuery;

import java.awt.Color;
import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Covers {@link ShapefileQuery}-specific handling of {@link IShapeFileProperties} delegation with special
 * {@link GeometryType} handling.
 */
public class QueryShapeFileProperties implements IShapeFileProperties {

  /**
   * The only way to create an instance, since the constructor is private; the query's file path
   * serves as the unextended file name that layer names fall back to.
   */
  public static QueryShapeFileProperties readShapeFileProperties(
      ShapefileQuery query,
      GeometryType geometryType) throws IOException {
    PropertyFileShapeFileProperties properties = new PropertyFileShapeFileProperties(
        query.getFilePath(), query.getProperties());
    return new QueryShapeFileProperties(properties, geometryType);
  }

  /**
   * Declared as the interface but only ever assigned the PropertyFileShapeFileProperties passed to
   * the constructor.
   */
  private final IShapeFileProperties propertyFileProperties;
  private final GeometryType geometryTypeEnum;

  private QueryShapeFileProperties(
      PropertyFileShapeFileProperties properties,
      GeometryType geometryType) {
    // Both arguments are required; the stored geometry type is revisited on every getGeometryType
    // call.
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(geometryType);
    this.propertyFileProperties = properties;
    this.geometryTypeEnum = geometryType;
  }

  @Override
  public GeometryType getGeometryType() {
    // A new anonymous visitor per call holds the mapped type in its result field, which getResult
    // returns after accept.
    IGeometryTypeVisitor<GeometryType, RuntimeException> visitor = new IGeometryTypeVisitor<GeometryType, RuntimeException>() {

      private GeometryType result;

      @Override
      public void visitNone(GeometryType geometryType) {
        // Only the NONE case reads the ShapeType key; e.g. a property file with ShapeType=ARC then
        // yields the converted type for POLY_LINE.
        result = propertyFileProperties.getGeometryType();
      }

      @Override
      public void visitPoint(GeometryType geometryType) {
        result = GeometryType.POINT;
      }

      @Override
      public void visitLine(GeometryType geometryType) {
        result = GeometryType.LINE;
      }

      @Override
      public void visitSurface(GeometryType geometryType) {
        // Surface maps to POLYGON, the same value the legend visitor records on a layer for
        // surfaces.
        result = GeometryType.POLYGON;
      }

      @Override
      public void visitRaster(GeometryType geometryType) {
        // Raster and every remaining kind are rejected with an IllegalArgumentException naming the
        // type rather than being mapped.
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitText(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitComplex(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitPointWebMap(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitLineWebMap(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitSurfaceWebMap(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitRasterWebMap(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public void visitWebMapService(GeometryType geometryType) {
        throw new IllegalArgumentException("Unsupported shape geometry type " + geometryType);
      }

      @Override
      public GeometryType getResult() {
        return result;
      }
    };
    geometryTypeEnum.accept(visitor);
    // Returns whatever value the visit method chosen by accept stored.
    return visitor.getResult();
  }

  @Override
  public String getLayerName() {
    // The remaining getters pass through unchanged, so absent keys still come back as null.
    return propertyFileProperties.getLayerName();
  }

  @Override
  public Color getForegroundColor() {
    return propertyFileProperties.getForegroundColor();
  }

  @Override
  public Integer getLineWidth() {
    return propertyFileProperties.getLineWidth();
  }

  @Override
  public String getLabelAttribute() {
    return propertyFileProperties.getLabelAttribute();
  }

  @Override
  public Double getLabelThreshold() {
    return propertyFileProperties.getLabelThreshold();
  }

  @Override
  public Integer getLabelFontSize() {
    return propertyFileProperties.getLabelFontSize();
  }

  @Override
  public Boolean getLabelScaled() {
    return propertyFileProperties.getLabelScaled();
  }

  @Override
  public Double getMinScale() {
    return propertyFileProperties.getMinScale();
  }

  @Override
  public Double getMaxScale() {
    return propertyFileProperties.getMaxScale();
  }

  @Override
  public Boolean isShowLabels() {
    return propertyFileProperties.isShowLabels();
  }

}
