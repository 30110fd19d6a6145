/*
 * Writes an array of feature proxies to a shapefile as a task that reports progress. run picks a
 * shape type from the layer's geometry type. It then builds a ShapefileExport whose text column
 * widths come from the longest value of each attribute. Each feature is converted and written in
 * order, advancing the monitor by one per feature. The export is closed and the timer stopped on
 * both success and failure, and any exception reaches the caller wrapped in an
 * InvocationTargetException.
 */
package gis.services.shapefile.export;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPoint;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.integration.dbase.export.tableresult.IStringAttributeValueMaxLengthProvider;
import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.shapefile.export.IShapefileExport;
import de.gallanix.gis.shapefile.export.ShapefileExport;
import de.gallanix.lib.basics.performance.IPerformanceTimer;
import de.gallanix.lib.basics.performance.PerformanceTimerFactory;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;

import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class GisTermShapefileExport implements INonInterruptableRunnableWithProgress {

  private static final IResources resources = GIStermResources.getInstance();

  private static final Logger logger = Logging.getLogger(GisTermShapefileExport.class);

  private static final String unusableLayerMessageText = resources.getString("M656");

  private final String shapeBase;

  private final IColumnAttribute[] attributes;

  private final IFeatureProxy[] featureProxies;

  private final GeometryType geometryType;

  public GisTermShapefileExport(IFeatureProxy[] featureProxies, GeometryType geometryType,
      IColumnAttribute[] attributes, String shapeBase) {
    Ensure.ensureArgumentNotNull(featureProxies);
    Ensure.ensureArgumentNotNull(geometryType);
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentNotNull(shapeBase);
    this.featureProxies = featureProxies;
    this.geometryType = geometryType;
    this.attributes = attributes;
    this.shapeBase = shapeBase;
  }

  @Override
  public void run(IProgressMonitor progressMonitor) throws InvocationTargetException {
    IPerformanceTimer timer = PerformanceTimerFactory.createPerformanceTimer("shapeFileExport");
    try {
      // Declared outside the inner try so the finally block can close whatever export was created
      // before a failure.
      IShapefileExport export = null;
      try {
        // An empty array is rejected before any shapefile is created.
        if (featureProxies.length == 0) {
          throw new ExecutionFailedException(resources.getString("M657"));
        }
        // A null result means the geometry type maps to no shape type handled here.
        ShapeType shapeType = getCorrespondingShapeType(featureProxies, geometryType);
        if (shapeType == null) {
          throw new ExecutionFailedException(unusableLayerMessageText);
        }
        logger.info("Creating a " + shapeType + " shapefile..."); //$NON-NLS-1$ //$NON-NLS-2$
        IStringAttributeValueMaxLengthProvider maxLengthProvider = new FeatureProxySetAttributeValueMaxLengthProvider(
                featureProxies);
        export = new ShapefileExport(shapeType, shapeBase, attributes, maxLengthProvider);
        // Total work equals the feature count, matching the one unit reported per written feature.
        progressMonitor.beginTask("Exportiere Shapefile: " + shapeBase, featureProxies.length);
        FeatureProxyToShapeEntryConverter converter = new FeatureProxyToShapeEntryConverter(
            shapeType);
        for (IFeatureProxy featureProxy : featureProxies) {
          export.write(converter.createShapeEntry(featureProxy));
          progressMonitor.worked(1);
        }
      }
      finally {
        // Runs on success and on failure, so a partly written export is still closed and the
        // timing recorded.
        IOUtilities.close(export);
        timer.done();
      }
    }
    catch (Exception e) {
      // Checked and unchecked exceptions alike are wrapped, since run declares only
      // InvocationTargetException.
      throw new InvocationTargetException(e);
    }
  }

  /**
   * Points become MULTI_POINT if any feature holds a MultiPoint, else POINT; lines become
   * POLY_LINE; polygons become POLYGON; a null or any other base type gives null.
   */
  private static ShapeType getCorrespondingShapeType(IFeatureProxy[] featureProxies,
      GeometryType geometryType) {
    BaseGeometryType baseType = geometryType.getBaseType();
    if (baseType == null) {
      return null;
    }
    // A shapefile holds a single shape type, so one MultiPoint switches the whole file: nine
    // Points plus one MultiPoint yield MULTI_POINT.
    if (baseType == BaseGeometryType.POINT) {
      if (containsMultiPoints(featureProxies)) {
        return ShapeType.MULTI_POINT;
      }
      else {
        return ShapeType.POINT;
      }
    }
    else if (baseType == BaseGeometryType.LINE) {
      return ShapeType.POLY_LINE;
    }
    else if (baseType == BaseGeometryType.POLYGON) {
      return ShapeType.POLYGON;
    }
    return null;
  }

  /**
   * Stops at the first MultiPoint. It returns false for an empty array, or when no geometry is a
   * MultiPoint; null geometries also count as not a MultiPoint.
   */
  private static boolean containsMultiPoints(IFeatureProxy[] featureProxies) {
    for (IFeatureProxy featureProxy : featureProxies) {
      Geometry geometry = featureProxy.getGeometry();
      if (geometry instanceof MultiPoint) {
        return true;
      }
    }
    return false;
  }
}
