/*
 * A checkbox entry that shows or hides the scale bar of a map element.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

public class ScaleBarVisibilityProcessing extends AbstractMapElementCheckBoxProcessing {

	@Override
	protected String getCheckBoxText() {
		return "Maßstabsbalken einblenden";
	}

	@Override
	protected void updateToCheckBoxValue(
			MapGraphicsObject mapObject,
			MapReportElement mapElement,
			boolean value) {
		// Unlike the coordinate border entry, this method fires no content-changed event.
		mapElement.setScaleBarVisible(value);
	}

	@Override
	protected boolean getInitialCheckBoxValue(MapReportElement mapElement) {
		// The start value is read from the map model's view properties, not from the element
		// itself.
		return mapElement.getMapModel().getViewProperties().isScaleBarVisible();
	}
}
