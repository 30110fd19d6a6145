/*
 * Receiver for a color gradient once it has been fully read.
 */
package gis.services.mml;

import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;

public interface IColorGradientSettable {
	
	void setColorGradient (IColorGradient gradient);
}
