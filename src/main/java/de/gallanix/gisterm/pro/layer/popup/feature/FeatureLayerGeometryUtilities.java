/*
 * Static helpers for geometry operations on feature layers: deciding whether a layer supports
 * them, choosing which features to work on, and reducing a geometry to its polygon parts.
 */
package de.gallanix.gisterm.pro.layer.popup.feature;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.set.FeatureProxySetUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class FeatureLayerGeometryUtilities {
  /**
   * Static-only holder; creating an instance fails at once.
   */
  private FeatureLayerGeometryUtilities() {
    throw new UnreachableCodeReachedException();
  }

  /**
   * Only feature layers whose geometry type is a surface or a web map surface qualify; every other
   * type, and every non-feature layer, gives false.
   */
  public static boolean isGeometryOperationEnabled(GenericLayer layer) {
    if (!isFeatureLayer(layer)) {
      return false;
    }
    final FeatureLayer featureLayer = (FeatureLayer)layer;
    // Each visit method records its answer in a field, and the caller reads it back after the type
    // has dispatched to one of them.
    final IGeometryTypeVisitor<Boolean, RuntimeException> visitor = new IGeometryTypeVisitor<Boolean, RuntimeException>() {

      private Boolean result;

      public void visitNone(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitPoint(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitLine(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitSurface(GeometryType visitedGeometryType) {
        result = new Boolean(true);
      }

      public void visitRaster(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitText(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitComplex(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitPointWebMap(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitLineWebMap(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
        result = new Boolean(true);
      }

      public void visitRasterWebMap(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public void visitWebMapService(GeometryType visitedGeometryType) {
        result = new Boolean(false);
      }

      public Boolean getResult() {
        return result;
      }
    };
    featureLayer.getGeometryType().accept(visitor);
    // The answer is the value stored by whichever visit method the geometry type called.
    return visitor.getResult().booleanValue();
  }

  public static boolean isFeatureLayer(GenericLayer layer) {
    return layer instanceof FeatureLayer;
  }

  /**
   * An empty selection means the operation applies to all features of the layer; otherwise only
   * the selected ones are used.
   */
  public static IFeatureProxy[] getFeatureProxiesForOperation(IFeatureLayer layer) {
    return layer.getSelectionModel().isSelectionEmpty()
    ? FeatureProxySetUtilities.getAllFeatureProxies(layer.getFeatureProxySet())
        : layer.getSelectionModel().getSelectedFeatureProxies();
  }

  /**
   * A polygon comes back unchanged. For a collection only its direct polygon members are kept, and
   * nested collections are not searched. One polygon is returned alone; two or more become a new
   * multipolygon. Example: a collection of a polygon, a line and a polygon gives a multipolygon of
   * two. No polygons, or any other geometry, gives null.
   */
  public static Geometry filterSurfaces(Geometry geometry) {
    if (geometry instanceof Polygon) {
      return geometry;
    }
    else if (geometry instanceof GeometryCollection) {
      List<Polygon> polygons = new ArrayList<Polygon>();
      GeometryCollection geometryCollection = (GeometryCollection)geometry;
      for (int i = 0; i < geometryCollection.getNumGeometries(); i++) {
        Geometry actGeometry = geometryCollection.getGeometryN(i);
        if (actGeometry instanceof Polygon) {
          polygons.add((Polygon)actGeometry);
        }
      }
      if (polygons.size() == 1) {
        return polygons.get(0);
      }
      else if (polygons.size() > 0) {
        return new BasicMultiPolygon(polygons.toArray(new Polygon[polygons.size()]));
      }
    }
    return null;
  }

}
