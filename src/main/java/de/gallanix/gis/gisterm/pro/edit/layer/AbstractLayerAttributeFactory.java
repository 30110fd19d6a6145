/*
 * Base for factories that build a layer attribute list, where subclasses implement create.
 * getAttributesFromLayer replaces given column attributes with the layer's own configured
 * attributes of the same name. When any given name has no configured match, the given attributes
 * are used instead, converted to the core attribute type, so the result comes either wholly from
 * the layer or wholly from the input.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public abstract class AbstractLayerAttributeFactory {

	private final IFeatureLayer layer;

	public AbstractLayerAttributeFactory(IFeatureLayer layer) {
		this.layer = layer;
	}

	/**
	 * Builds the attribute list for the layer.
	 */
	public abstract ILayerAttributeList create();

	protected ILayerAttributeList getAttributesFromLayer(IColumnAttribute[] attributes) {
		// Each input is looked up by exact, case-sensitive name among all column attributes of the
		// layer's configuration; the first match is taken, and an unmatched input leaves a null
		// slot at its position in input order.
		de.gallanix.cadenza.core.result.IColumnAttribute[] layerAttributes = ArrayUtilities.transform(attributes,
				de.gallanix.cadenza.core.result.IColumnAttribute.class,
				new ITransformer<IColumnAttribute, de.gallanix.cadenza.core.result.IColumnAttribute>() {
					@Override
					public de.gallanix.cadenza.core.result.IColumnAttribute transform(final IColumnAttribute input) {
						final de.gallanix.cadenza.core.result.IColumnAttribute[] allColumnAttributes = layer.getAttributeConfiguration().getAllColumnAttributes();
						return ArrayUtilities.getFirst(allColumnAttributes, new IPredicate<IColumnAttribute>() {
							@Override
							public boolean evaluate(IColumnAttribute featureLayerAttribute) {
								return featureLayerAttribute.getName().equals(input.getName());
							}
						});
					}
				});
		// Example: with inputs a and b and only a configured, the lookup gives the layer's a and
		// null, so the list is built from the converted inputs a and b rather than mixing sources.
		if (ifAnyAttributeEmpty(layerAttributes)) {
			return new LayerAttributeList(toCoreAttributes(attributes));
		}
		return new LayerAttributeList(layerAttributes);
	}

	private static de.gallanix.cadenza.core.result.IColumnAttribute[] toCoreAttributes(IColumnAttribute[] attributes) {
		return ArrayUtilities.transform(attributes, de.gallanix.cadenza.core.result.IColumnAttribute.class,
				new ITransformer<IColumnAttribute, de.gallanix.cadenza.core.result.IColumnAttribute>() {
					@Override
					public de.gallanix.cadenza.core.result.IColumnAttribute transform(IColumnAttribute input) {
						// Attributes of the core kind are kept; others are copied with all their properties.
						return input instanceof de.gallanix.cadenza.core.result.IColumnAttribute
								? (de.gallanix.cadenza.core.result.IColumnAttribute) input
								: new ColumnAttribute(input.getName(), input.isVisible(), input.getPrintName(),
										input.getType(), input.getFormatPattern());
					}
				});
	}

	/**
	 * Returns true as soon as one slot is null; an empty array gives false.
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
