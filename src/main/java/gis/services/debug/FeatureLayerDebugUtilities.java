/*
 * Builds a point feature layer over a generated key table model with featureCount rows, for
 * debugging.
 */
package gis.services.debug;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerCreateResult;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;

/**
 * Provide static methods to create FeatureLayer instances
 * for debugging.
 */
public class FeatureLayerDebugUtilities
{
    static public FeatureLayer createKeyTableModelFeatureLayer(int featureCount)
    {
        KeyTableModel keyTableModel = TestKeyTableModels.createKeyModel(featureCount);
        PointFeatureLayerFactory featureLayerFactory = new PointFeatureLayerFactory();
        // Passes the generated model and fixed integer arguments to the factory, then names the
        // layer and gives it square point signatures.
        PointFeatureLayerCreateResult pointFeatureLayerResult =
            featureLayerFactory.createPointFeatureLayer(keyTableModel, 2, 3, 1, 5, 6);
        FeatureLayer featureLayer = pointFeatureLayerResult.getFeatureLayer();
        featureLayer.setName("PointTableModel");
        featureLayer.setPointSignature(PointSignatureType.SQUARE);
        return featureLayer;
    }
}
