/*
 * Binds the inherited static text persister to the map designer by giving TYPE_TEXT as its element
 * type.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.element.persister.AbstractStaticTextReportElementPersister;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;

public class MapDesignerStaticTextReportElementPersister
		extends
			AbstractStaticTextReportElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

	@Override
	protected MapDesignerReportElementType getType() {
		return MapDesignerReportElementType.TYPE_TEXT;
	}
}
