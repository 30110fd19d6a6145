/*
 * Builds the union result layer by first calling the superclass result layer creation, with a work
 * total widened for two extra passes. It then copies, unchanged, each source feature that crosses
 * no candidate feature and each candidate feature that crosses no source feature. Per-pair
 * geometries use the JTS union. The two passes check interruption before every geometry
 * comparison.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerGeometryUtilities;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;

public class FeatureLayerUnion extends AbstractFeatureLayerGeometryOperation {

  @Override
  public FeatureLayer createResultLayer(
  		final FeatureLayer source, 
  		final FeatureLayer candidate,
  		final String themeName,
  		final String sourcePrefix,
  		final String candidatePrefix,
  		final IProgressMonitor monitor) throws InterruptedException {
    
    final IFeatureProxy[] sourceFeatureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(source);
    final IFeatureProxy[] candidateFeatureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(candidate);
    // Example: 3 source and 4 candidate features give 3 * 4 + 3 + 4 = 19 units. The added 3 + 4
    // match the two loops below, which each report one unit per feature.
    final int workTotal = sourceFeatureProxies.length * candidateFeatureProxies.length + sourceFeatureProxies.length + candidateFeatureProxies.length;
    // The cast needs the superclass to return a GeometryOperationFeatureLayer, because
    // addFeatureProxy is only defined there.
    final GeometryOperationFeatureLayer resultLayer = (GeometryOperationFeatureLayer)super.createResultLayer(
    		source,
    		candidate,
    		themeName,
    		sourcePrefix,
    		candidatePrefix,
    		monitor,
    		workTotal);
    // Features that cross no feature of the other layer are taken over unchanged.
    for (int sourceFeatureIndex = 0; sourceFeatureIndex < sourceFeatureProxies.length; sourceFeatureIndex++) {
      final IFeatureProxy sourceFeatureProxy = sourceFeatureProxies[sourceFeatureIndex];
      final Geometry sourceGeometry = sourceFeatureProxy.getGeometry();
      if (!existsCrossedFeatures(sourceGeometry, candidateFeatureProxies, monitor)) {
        // The null second proxy marks that this feature has no candidate counterpart, so only
        // source attributes feed its values.
        resultLayer.addFeatureProxy(sourceGeometry, sourceFeatureProxy, null);
      }
      monitor.worked(1);
    }
    for (int candidateFeatureIndex = 0; candidateFeatureIndex < candidateFeatureProxies.length; candidateFeatureIndex++) {
      final IFeatureProxy candidateFeatureProxy = candidateFeatureProxies[candidateFeatureIndex];
      final Geometry candidateGeometry = candidateFeatureProxy.getGeometry();
      // The check is mirrored: candidate features are tested against all source features.
      if (!existsCrossedFeatures(candidateGeometry, sourceFeatureProxies, monitor)) {
        resultLayer.addFeatureProxy(candidateGeometry, null, candidateFeatureProxy);
      }
      monitor.worked(1);
    }
    return resultLayer;
  }
  
  /**
   * Returns true at the first feature that crosses the geometry and false otherwise. With an empty
   * array it returns false, so every feature of the other layer is copied over. A pass costs one
   * comparison per feature.
   */
  private boolean existsCrossedFeatures(final Geometry geometry, 
  		final IFeatureProxy[] featureProxies, 
  		final IProgressMonitor monitor) throws InterruptedException {
    for (int featureIndex = 0; featureIndex < featureProxies.length; featureIndex++) {
      // Runs before each comparison, so a cancelled monitor stops even a long inner scan with
      // InterruptedException.
      ProgressUtilities.checkInterrupted(monitor);
      final IFeatureProxy featureProxy = featureProxies[featureIndex];
      final Geometry candiate = featureProxy.getGeometry();
      if(GeometryUtilities.crosses(geometry, candiate)) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected Geometry createResultGeometry(final Geometry sourceGeometry, final Geometry candidateGeometry) {
    return sourceGeometry.union(candidateGeometry);
  }
}
