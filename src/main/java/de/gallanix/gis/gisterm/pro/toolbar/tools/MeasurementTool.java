/*
 * A drop-down tool offering length and area measurement. Length is listed first, so it is
 * preselected and supplies the button's first icon and tooltip. Both entries use the
 * three-argument DisplaySubTool constructor, so each mode id also serves as the detail id.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import gis.gisterm.GisTermIcons;
import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;
import javax.swing.Icon;

public class MeasurementTool extends AbstractDropDownButtonTool {

	private static final Icon AREA_ICON = GisTermIcons.getInstance().getImageIcon(
			"toolbar/areameasure.gif"); //$NON-NLS-1$
	public static final Icon LENGTH_ICON = GisTermIcons.getInstance().getImageIcon(
			"toolbar/measure.gif"); //$NON-NLS-1$
	private static final String COMMAND = "areameasurement";

	public MeasurementTool(DisplayToolbar toolbar) {
		super(toolbar, COMMAND, new DisplaySubTool[] {
				new DisplaySubTool(DisplayModeEvent.LENGTH_MEASUREMENT, LENGTH_ICON, "Entfernungsmessung"),
				new DisplaySubTool(DisplayModeEvent.AREA_MEASUREMENT, AREA_ICON, "Fl\u00e4chenmessung") });
	}

	@Override
	protected void customizeButton(AbstractButton button) {
		// Only sets the help id; the icon and tooltip come from the selected sub-tool through
		// setSubTool, which runs after this hook.
		setHelpIdString(button, "DisplayToolbar.info");
	}
}
