/*
 * Loads the north arrow icon once, when the class initialises, and keeps it both as an icon and as
 * an image built from that icon.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.lib.image.ImageUtilities;

import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class MapDesignerCoreIconResources {

	public static final Icon LARGE_NORTH_ARROW_ICON = MapDesignerCoreResources.getInstance().getImageIcon(
			"north_arrow.gif");
	public static final BufferedImage LARGE_NORTH_ARROW_IMAGE = ImageUtilities.createImage(LARGE_NORTH_ARROW_ICON);

}
