/*
 * Converts each consumed shapefile record, a shape plus its attribute row, into a
 * ShapeFeatureProxy and appends it to one FeatureProxySet owned by the builder. consume accepts
 * only shapes whose ShapeTypeConverter mapping is POINT, then dispatches on the entity class to
 * one of two mapPoint overloads. Each overload asks the injected ShapeFeatureFactory for a proxy,
 * sets its geometry type to POINT, attaches a point or multipoint geometry built from x/y
 * coordinates, and adds the proxy. getFeatureProxySet returns the live set, so records consumed
 * after that call still appear in it.
 */
package de.gallanix.gis.gisterm.shapefile.utilities;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.ShapeFeatureFactory;
import gis.gisterm.map.ShapeFeatureProxy;
import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class TableArcFeatureProxySetBuilder implements IArcFeatureProxySetBuilder {

  /**
   * Created once per builder and never replaced; every consume call appends to it, so one builder
   * instance collects exactly one set and is not reset.
   */
  private final FeatureProxySet featureProxySet = new FeatureProxySet();
  private final ShapeFeatureFactory featureFactory;

  public TableArcFeatureProxySetBuilder(ShapeFeatureFactory featureFactory) {
    this.featureFactory = featureFactory;
  }

  @Override
  public FeatureProxySet getFeatureProxySet() {
    return featureProxySet;
  }

  /**
   * Implements a consumer which consumes a Shape (a {@link IArcEntity}) and a {@link DBEntity}
   * 
   * @see gis.shared.shapefile.ArcConsumer#consume(gis.shared.shapefile.ArcDBEntity, int)
   */
  @Override
  public void consume(ArcDBEntity entity, int entitiesRead) {
    IArcEntity arcEntity = entity.getShape();
    DBEntity dbEntity = entity.getAttrib();
    ShapeType shapeType = arcEntity.getShapeTypeEnum();
    GeometryType geometryType = ShapeTypeConverter.getGeometryType(shapeType);
    // Rejects lines, polygons and NONE, e.g. a polyline shape maps to LINE and throws here; the
    // exception aborts only this record, and proxies added for earlier records stay in the set.
    if (geometryType != GeometryType.POINT) {
      throw new IllegalArgumentException("Only point shapes are supported, was '" + shapeType + "'");
    }
    // A POINT geometry type can come from either a single point or a multipoint entity, so the
    // class decides which overload runs; any other class with a point type is rejected.
    if (arcEntity instanceof ArcPoint) {
      mapPoint((ArcPoint) arcEntity, dbEntity);
    }
    else if (arcEntity instanceof ArcMultipoint) {
      mapPoint((ArcMultipoint) arcEntity, dbEntity);
    }
    else {
      String message = "Unsupported point shape class " + arcEntity.getClass().getName();
      throw new IllegalArgumentException(message);
    }
  }

  /*
   * Creates a ShapeFeatureProxy for a ArcMultipoint and it's corresponding Attributes and add it to the model
   */
  private void mapPoint(ArcMultipoint multipoint, DBEntity dbEntity) {
    APoint[] allPoints = multipoint.getAllPoints();
    ShapeFeatureProxy arcMultipoint = featureFactory.newShapeFeatureProxy(
        multipoint.getShapeTypeEnum(), 0, multipoint, dbEntity);
    arcMultipoint.setGeometryType(GeometryType.POINT);
    // Only the x and y fields of each APoint are read, giving one Point per source point for the
    // BasicMultiPoint.
    Point[] points = ArrayUtilities.transform(allPoints, Point.class, new ITransformer<APoint, Point>() {
      @Override
      public Point transform(APoint input) {
        return new BasicPoint(input.x, input.y);
      }
    });
    BasicMultiPoint basicMultipoint = new BasicMultiPoint(points);
    arcMultipoint.setGeometry(basicMultipoint);
    featureProxySet.addFeatureProxy(arcMultipoint);
  }

  /*
   * Creates a ShapeFeatureProxy for a ArcPoint and it's corresponding Attributes and add it to the model
   */
  private void mapPoint(ArcPoint point, DBEntity dbEntity) {
    ShapeFeatureProxy arcpoint = featureFactory.newShapeFeatureProxy(point.getShapeTypeEnum(), 0, point, dbEntity);
    arcpoint.setGeometryType(GeometryType.POINT);
    // As in the multipoint case, only the x and y fields feed the geometry.
    BasicPoint geometry = new BasicPoint(point.x, point.y);
    arcpoint.setGeometry(geometry);
    featureProxySet.addFeatureProxy(arcpoint);
  }
}
