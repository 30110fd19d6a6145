/*
 * Buffers each feature of a layer by a distance using JTS Geometry.buffer and keeps only the
 * surface part. It copies the source feature's attribute values into a new generated polygon layer
 * that has the same columns. Cancellation is checked before each buffer, and progress advances one
 * unit per feature.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.AttributeContainingFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.edit.GeneratedFeatureLayer;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerGeometryUtilities;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;

public class FeatureLayerGeometryBuffer {

  public FeatureLayer createResultLayer(
      FeatureLayer featureLayer,
      double distance,
      String resultThemeName,
      IProgressMonitor monitor) throws InterruptedException {

    final IFeatureProxy[] featureProxies = FeatureLayerGeometryUtilities.getFeatureProxiesForOperation(featureLayer);

    monitor.beginTask("Ergebnis berechnen", featureProxies.length);

    // The columns are copied from the source configuration, so value positions line up with the
    // source features by index.
    FeatureLayer resultLayer = new GeneratedFeatureLayer(
        GeometryType.POLYGON,
        resultThemeName,
        new LayerAttributeList(featureLayer.getAttributeConfiguration().getAllColumnAttributes()));

    for (int featureIndex = 0; featureIndex < featureProxies.length; featureIndex++) {
      IFeatureProxy featureProxy = featureProxies[featureIndex];
      final Geometry geometry = featureProxy.getGeometry();
      ProgressUtilities.checkInterrupted(monitor);
      // Under JTS, a positive distance grows a geometry and a negative one shrinks polygonal
      // geometries.
      final Geometry resultGeometry = geometry.buffer(distance);
      final Geometry filteredGeometry = FeatureLayerGeometryUtilities.filterSurfaces(resultGeometry);
      // When filterSurfaces returns null, the feature is dropped but still counted as work done.
      if (filteredGeometry != null) {
    	  addFeatureProxy(resultLayer, filteredGeometry, featureProxy);
      }
      monitor.worked(1);
    }

    return resultLayer;
  }
  
  private void addFeatureProxy(FeatureLayer layer, Geometry geometry, IFeatureProxy featureProxy) {
	  IColumnAttribute[] attributes = layer.getAttributeConfiguration().getAllColumnAttributes();
	  Object[] values = new Object[attributes.length];
	  for (int attributeIndex = 0; attributeIndex < attributes.length; attributeIndex++) {
	    // Values are copied by index, which holds only because the result layer was created with
	    // the source layer's column list in the same order.
	    values[attributeIndex] = featureProxy.getAttributeValue(attributeIndex);
	  }
	  AttributeContainingFeatureProxy newFeatureProxy = new AttributeContainingFeatureProxy(attributes, values, geometry);
	  layer.getFeatureProxySet().addFeatureProxy(newFeatureProxy);
  }
}
