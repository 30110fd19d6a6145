package de.gallanix.gis.gisterm.pro.edit.layer;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class AbstractLayerAttributeFactory {

	private final IFeatureLayer layer;

	public AbstractLayerAttributeFactory(IFeatureLayer layer) {
		this.layer = layer;
	}

	/**
	 * Swaps each given attribute for the layer's column attribute with the same name. If any name
	 * has no match, the given attributes are used unchanged, so the list never mixes both kinds.
	 * Example: given [a, b] and a layer with only a gives the original [a, b].
	 */
	protected ILayerAttributeList getAttributesFromLayer(IColumnAttribute[] attributes) {
		IColumnAttribute[] layerAttributes = ArrayUtilities.transform(attributes, IColumnAttribute.class,
				new ITransformer<IColumnAttribute, IColumnAttribute>() {
					@Override
					public IColumnAttribute transform(final IColumnAttribute input) {
						// Fetched again for every input attribute.
						final IColumnAttribute[] allColumnAttributes = layer.getAttributeConfiguration().getAllColumnAttributes();
						return ArrayUtilities.getFirst(allColumnAttributes, new IPredicate<IColumnAttribute>() {
							@Override
							public boolean evaluate(IColumnAttribute featureLayerAttribute) {
								return featureLayerAttribute.getName().equals(input.getName());
							}
						});
					}
				});
		if (ifAnyAttributeEmpty(layerAttributes)) {
			return new LayerAttributeList(attributes);
		}
		return new LayerAttributeList(layerAttributes);
	}

	/**
	 * True if any entry is null, which marks a name missing from the layer; an empty array gives
	 * false.
	 */
	private boolean ifAnyAttributeEmpty(IColumnAttribute[] layerAttributes) {
		for (IColumnAttribute columnAttribute : layerAttributes) {
			if (columnAttribute == null) {
				return true;
			}
		}
		return false;
	}

}
