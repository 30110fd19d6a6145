/*
 * A checkbox entry labelled "Koordinatenrahmen" that switches the map element's coordinate border
 * on or off.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapGraphicsObject;
import de.gallanix.gis.mapdesigner.element.CoordinateBorder;
import de.gallanix.gis.mapdesigner.element.MapReportElement;

public class CoordinateBorderActivationProcessing extends AbstractMapElementCheckBoxProcessing {

	@Override
	protected String getCheckBoxText() {
		return "Koordinatenrahmen";
	}

	@Override
	protected void updateToCheckBoxValue(
			MapGraphicsObject mapObject,
			MapReportElement mapElement,
			boolean value) {
		// A new border object built from the flag replaces the old one, and the content-changed
		// event notifies the graphics object's listeners.
		mapElement.setCoordinateBorder(new CoordinateBorder(value));
		mapObject.fireContentChangedEvent();
	}

	@Override
	protected boolean getInitialCheckBoxValue(MapReportElement mapElement) {
		return mapElement.getCoordinateBorder().isActive();
	}
}
