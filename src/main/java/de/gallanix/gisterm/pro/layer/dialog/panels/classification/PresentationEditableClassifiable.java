/*
 * Adapts an IPresentationEditable to the IClassifiable interface the classification builder works
 * with. Every query is forwarded to the presentation without caching, so each call reads the
 * current legend and attribute configuration.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.classification.builder.options.IClassifiable;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.presentation.IPresentationEditable;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gistermserver.abstraction.legend.ClassificationType;

import net.gallanix.commons.core.util.Ensure;

public class PresentationEditableClassifiable implements IClassifiable {

	private final IPresentationEditable presentationEditable;

	public PresentationEditableClassifiable(final IPresentationEditable presentationEditable) {
		this.presentationEditable = presentationEditable;
		Ensure.ensureArgumentNotNull(presentationEditable);
	}

	/**
	 * Reaches through the legend to its classified legend, so this expects the presentation to
	 * have one.
	 */
	public ClassificationType getClassificationType() {
		return presentationEditable.getLegend().getClassifiedLegend().getClassificationType();
	}

	@Override
	public IColumnAttribute[] getVisibleAttributes() {
		return presentationEditable.getFeatureAttributeConfiguration().getVisibleAttributes();
	}

	/**
	 * Delegates the value range for the named attribute directly to the presentation.
	 */
	public MinMaxRange getMinMaxRange(final String attributeName) {
		return presentationEditable.getMinMaxRange(attributeName);
	}

	public String getClassificationAttributeName() {
		return presentationEditable.getLegend().getClassifiedLegend().getClassificationAttributeName();
	}

	public IUniqueAttributesValueProvider getUniqueAttributeValuesProvider() {
		return presentationEditable.getUniqueAttributeValuesProvider();
	}

}
