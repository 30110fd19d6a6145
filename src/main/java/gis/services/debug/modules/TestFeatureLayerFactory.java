/*
 * Builds a point feature layer from a test key table model with the requested number of rows and
 * times only the layer creation. It then names the layer after the row count and draws its points
 * as squares.
 */
package gis.services.debug.modules;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerCreateResult;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.lib.basics.performance.IPerformanceTimer;
import de.gallanix.lib.basics.performance.PerformanceTimerFactory;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.configuration.NullFeatureLayerConfiguration;
import gis.services.debug.TestKeyTableModels;

public class TestFeatureLayerFactory {

  public static FeatureLayer createRandomPointFeatureLayer(int rowCount) {
    final PointFeatureLayerFactory factory = new PointFeatureLayerFactory(
        new NullFeatureLayerConfiguration());
    KeyTableModel tm2 = TestKeyTableModels.createKeyModel(rowCount);
    // The timer starts after the table model is built, and done() is called right after
    // createPointFeatureLayer, so the measurement covers only the layer construction.
    IPerformanceTimer timer = PerformanceTimerFactory
        .createPerformanceTimer("create " + rowCount + " rows FeatureLayer");
    PointFeatureLayerCreateResult pointFeatureLayerResult = factory
        .createPointFeatureLayer(tm2, 2, 3, 1, 5, 6);
    timer.done();
    final FeatureLayer featureLayer = pointFeatureLayerResult.getFeatureLayer();
    // For example, rowCount 1000 gives the name "1000 Points".
    featureLayer.setName(rowCount + " Points");
    featureLayer.setPointSignature(PointSignatureType.SQUARE);
    return featureLayer;
  }
}
