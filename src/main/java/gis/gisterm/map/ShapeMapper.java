/*
 * Turns each shapefile record delivered by a reader into a feature proxy and keeps the ones the
 * filter accepts. The reader calls consume once per record. consume builds a proxy through the
 * factory, sets its geometry type from the shape type and its JTS geometry from the converter,
 * then offers it to the filter. Accepted proxies collect in one set, which getFeatureProxySet
 * returns, so the set is only complete after the reader has delivered every record.
 */
package gis.gisterm.map;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.util.IFeatureProxyFilter;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.converter.ShapeToJtsConverterException;
import de.gallanix.gis.gisterm.shapefile.converter.ShapeToJtsGeometryConverter;
import de.gallanix.gis.gisterm.shapefile.utilities.IArcFeatureProxySetBuilder;
import de.gallanix.lib.io.FileFormatException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.DBEntity;
import gis.shared.shapefile.IArcEntity;

import net.gallanix.commons.core.util.Ensure;

/**
 * Builds shape feature proxies from shapefile entities and collects the accepted ones in a FeatureProxySet.
 */
public class ShapeMapper implements IArcFeatureProxySetBuilder {
  private final static Logger logger = Logging.getLogger(ShapeMapper.class);

  /**
   * The single set that all accepted records go into; getFeatureProxySet returns this same
   * instance, so a caller can hold it before reading starts and see it fill.
   */
  private final FeatureProxySet shapeFeatureProxySet = new FeatureProxySet();
  private final ShapeFeatureFactory shapeFactory;
  private final IFeatureProxyFilter featureProxyFilter;

  public ShapeMapper(
      final ShapeFeatureFactory shapeFac,
      final IFeatureProxyFilter featureProxyFilter) {
    // Only the filter is checked here; the factory is used on the next line without a check.
    Ensure.ensureArgumentNotNull(featureProxyFilter);
    logger.debug("ShapeFeatureFactory: " + shapeFac.getClass());
    shapeFactory = shapeFac;
    this.featureProxyFilter = featureProxyFilter;
  }

  @Override
  public void consume(final ArcDBEntity entity, final int entitiesRead) {
    IFeatureProxy featureProxy = null;
    // Both checked failures are rethrown unchecked, so one malformed record stops the whole read
    // rather than being skipped.
    try {
      featureProxy = createFeatureProxy(entity.getShape(), entity.getAttrib());
    } catch (FileFormatException e) {
      throw new RuntimeException(e);
    } catch (ShapeToJtsConverterException e) {
      throw new RuntimeException(e);
    }
    // Filtering runs after the proxy and its geometry are built, so a rejected record still costs
    // a full conversion.
    if (featureProxyFilter.isAccepted(featureProxy)) {
      shapeFeatureProxySet.addFeatureProxy(featureProxy);
    }
  }

  private IFeatureProxy createFeatureProxy(
      final IArcEntity arcEntity,
      final DBEntity dbEntity) throws FileFormatException, ShapeToJtsConverterException {
    ShapeFeatureProxy shapeFeatureProxy =
        shapeFactory.newShapeFeatureProxy(arcEntity.getShapeTypeEnum(), arcEntity.getNumParts(), arcEntity, dbEntity);
    shapeFeatureProxy.setGeometryType(getGeometryType(arcEntity.getShapeTypeEnum()));
    final Geometry geometry = new ShapeToJtsGeometryConverter().convert(arcEntity);
    // A record whose converted geometry is null or an empty collection counts as a format error,
    // which consume then turns into a runtime failure.
    if (geometry == null || JtsGeometryUtilities.isEmptyCollection(geometry)) {
      throw new FileFormatException("Error in Shape geometry: null or empty geometry for entry " + dbEntity);
    }
    else {
      shapeFeatureProxy.setGeometry(geometry);
      return shapeFeatureProxy;
    }
  }

  private GeometryType getGeometryType(final ShapeType type) {
    final BaseGeometryType baseType = type.getBaseType();
    if (baseType == null) {
      return null;
    }
    // The one-element array lets the anonymous visitor hand back a value, since it cannot assign a
    // local variable; the slot stays null if no visit method runs.
    final GeometryType[] geometryType = new GeometryType[1];
    baseType.accept(new IBaseGeometryTypeVisitor() {
      @Override
      public void visitPolygon(final BaseGeometryType visitedGeometryType) {
        geometryType[0] = GeometryType.POLYGON;
      }

      @Override
      public void visitLine(final BaseGeometryType visitedGeometryType) {
        geometryType[0] = GeometryType.LINE;
      }

      @Override
      public void visitPoint(final BaseGeometryType visitedGeometryType) {
        geometryType[0] = GeometryType.POINT;
      }
    });
    return geometryType[0];
  }

  @Override
  public FeatureProxySet getFeatureProxySet() {
    return shapeFeatureProxySet;
  }

}
