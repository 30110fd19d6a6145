/*
 * Draws a small 17 by 13 pixel sample of a fill style as an icon for list and combo cells. It
 * paints a white background, then the fill paint unless the style is transparent, and then a black
 * one-pixel border.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.fill.FillPaintFactory;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FillStyleCellRendererIconFactory {

	public Icon createIcon(FillStyleType fillStyle, Color fillColor1, Color fillColor2, IImageAndResolution patternImage) {
		int width = 17;
		int height = 13;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = (Graphics2D)image.getGraphics();
		graphics.setColor(Color.WHITE);
		// A transparent style shows only this white, so it still looks different from an empty
		// cell.
		graphics.fillRect(0, 0, width, height); // fill with white as background
		if (fillStyle.getFillStyle() != FillStyle.TRANSPARENT) {
			// The paint is built at screen resolution, so pattern images are scaled as they would
			// be on screen.
			Paint paint = FillPaintFactory.getFillPaint(fillStyle, fillColor1, fillColor2, ImageResolution.SCREEN.getDpi(),
					patternImage);
			graphics.setPaint(paint);
			graphics.fillRect(0, 0, width, height);
		}
		graphics.setColor(Color.BLACK);
		// drawRect covers width+1 by height+1 pixels, so subtracting one keeps the border inside
		// the image: 16 by 12 spans pixels 0 to 16 and 0 to 12.
		graphics.drawRect(0, 0, width - 1, height - 1);
		// Releases the graphics context once drawing is done; the image stays usable for the icon.
		graphics.dispose();
		return new ImageIcon(image);
	}

}
