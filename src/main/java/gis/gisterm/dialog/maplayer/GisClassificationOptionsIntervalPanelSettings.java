/*
 * Supplies the decimal format for interval classification panels by reading the default interval
 * classification format from the module's shared properties, so it follows whatever those
 * properties hold at call time.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;

import gis.gisterm.GIStermModule;

import java.text.DecimalFormat;

public class GisClassificationOptionsIntervalPanelSettings implements
		IClassificationIntervalPanelSettings {

	@Override
	public DecimalFormat getDecimalFormat()
	{
		return GIStermModule.getInstance().getProperties().getDefaultIntervalClassificationDecimalFormat();
	}

}
