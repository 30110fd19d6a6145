/*
 * Builds a polygon result layer from every pair of features taken from two layers. For each pair
 * whose geometries pass GeometryUtilities.crosses, the subclass's createResultGeometry builds a
 * geometry. That geometry is reduced to surfaces and stored together with both source features.
 * The public overload sets the progress total to the number of pairs, while the protected one lets
 * a subclass pass its own total. Cancellation is checked before each pair and progress advances
 * one unit per pair.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerGeometryUtilities;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;

public abstract class AbstractFeatureLayerGeometryOperation {

  public FeatureLayer createResultLayer(
      FeatureLayer first,
      FeatureLayer second,
      String themeName,
      String firstPrefix,
      String secondPrefix,
      IProgressMonitor monitor) throws InterruptedException {

    final IFeatureProxy[] firstFeatureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(first);
    final IFeatureProxy[] secondFeatureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(second);

    // One unit of work per pair: for example, 3 features against 4 give a total of 12.
    final int workTotal = firstFeatureProxies.length * secondFeatureProxies.length;
    return createResultLayer(first, second, themeName, firstPrefix, secondPrefix, monitor, workTotal);
  }

  protected FeatureLayer createResultLayer(
      FeatureLayer first,
      FeatureLayer second,
      String themeName,
      String firstPrefix,
      String secondPrefix,
      IProgressMonitor monitor, int workTotal) throws InterruptedException {

    // The feature arrays are fetched again here because subclasses may call this overload directly
    // with their own total.
    final IFeatureProxy[] firstFeatureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(first);
    final IFeatureProxy[] secondFeatureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(second);

    monitor.beginTask("Ergebnis berechnen", workTotal);
    final GeometryOperationFeatureLayer resultLayer = GeometryOperationFeatureLayer.createGeometryOperationFeatureLayer(
        GeometryType.POLYGON,
        themeName,
        first.getAttributeConfiguration(),
        firstPrefix,
        second.getAttributeConfiguration(),
        secondPrefix);

    for (int firstIndex = 0; firstIndex < firstFeatureProxies.length; firstIndex++) {

      final IFeatureProxy firstFeatureProxy = firstFeatureProxies[firstIndex];
      final Geometry firstGeometry = firstFeatureProxy.getGeometry();
      for (int secondIndex = 0; secondIndex < secondFeatureProxies.length; secondIndex++) {

        // Throws InterruptedException once the monitor is cancelled, which aborts the whole layer.
        ProgressUtilities.checkInterrupted(monitor);
        final IFeatureProxy secondFeatureProxy = secondFeatureProxies[secondIndex];
        final Geometry secondGeometry = secondFeatureProxy.getGeometry();

        // Pairs that do not cross produce no feature but still count as one unit of work.
        if (GeometryUtilities.crosses(firstGeometry, secondGeometry)) {
          final Geometry resultGeometry = createResultGeometry(firstGeometry, secondGeometry);

          final Geometry filteredGeometry = FeatureLayerGeometryUtilities.filterSurfaces(resultGeometry);
          // A null from filterSurfaces means the pair yields no feature.
          if (filteredGeometry != null)
            resultLayer.addFeatureProxy(filteredGeometry, firstFeatureProxy, secondFeatureProxy);
        }
        monitor.worked(1);
      }
    }
    return resultLayer;
  }

  protected abstract Geometry createResultGeometry(Geometry first, Geometry second);
}
