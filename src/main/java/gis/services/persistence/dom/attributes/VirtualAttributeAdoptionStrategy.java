/*
 * Applies a set of virtual attributes, restored from saved layer options, to a feature layer. Each
 * attribute is first checked against the layer's base geometry type and whether the layer is a
 * shapefile. The loop raises an IOException on the first unsupported entry, before anything is
 * set, so the layer's attribute configuration stays untouched in that case.
 */
package gis.services.persistence.dom.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;

import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

import java.io.IOException;

public class VirtualAttributeAdoptionStrategy implements ILayerAdaptionStrategy {

	private final VirtualAttribute[] virtualAttributes;

	public VirtualAttributeAdoptionStrategy(VirtualAttribute[] virtualAttributes) {
		this.virtualAttributes = virtualAttributes;
	}

	@Override
	public void applyTo(IMapLayer layer) throws IOException {
		// The cast assumes a feature layer; any other IMapLayer fails here with a
		// ClassCastException.
		IFeatureLayer featureLayer = (IFeatureLayer) layer;
		for (VirtualAttribute virtualAttribute : virtualAttributes) {
			boolean isShapeFile = FeatureLayerUtilities.isShapeFile(featureLayer);
			if (!virtualAttribute.isSupported(layer.getBaseGeometryType(),
					isShapeFile)) {
				if (isShapeFile) {
					throw new IOException("Unsupported virtual attribute "
							+ virtualAttribute.name()
							+ " for shapefile layer with geometry type"
							+ layer.getBaseGeometryType());
				}
				else {
					throw new IOException("Unsupported virtual attribute "
							+ virtualAttribute.name() 
							+ " for none shapefile layer with geometry type" +
							layer.getBaseGeometryType());
				}
			}
		}
		// Reached only when every entry passed the check; an empty array skips the loop and is
		// still handed to the configuration.
		featureLayer.getAttributeConfiguration().setVirtualAttributes(virtualAttributes);
	}
}
