/*
 * Draws a scale bar, and optionally a scale text, into the lower-right corner of the rendered map.
 * paint scales a fixed 120x50 pixel window and the font by the ratio of render DPI to screen DPI,
 * converts them to world units, and insets the window from the world box's right and lower edges.
 * drawScaleBar picks a round interval that fits the window. drawCenteredString and drawString then
 * write each label over a light one-pixel halo.
 */
package de.gallanix.gis.gisterm.gfx.render.scalebar;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.map.scale.ScaleRangeUtilities;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public class ScaleBarRenderer implements ILayerRenderer {

	private static final Dimension SCALE_BAR_WINDOW_SIZE = new Dimension(120, 50);
	private static final Color MILKY_COLOR = new Color(0xe0, 0xe0, 0xe0);

	private final boolean paintScaleValue;

	public ScaleBarRenderer(boolean paintScaleValue) {
		super();
		this.paintScaleValue = paintScaleValue;
	}

	@Override
	public void paint(IWorldGraphics worldGraphics) {
		double renderDpi = worldGraphics.getRenderContext().getDpi();
		// For example, rendering at twice the screen DPI gives 2.0, which doubles the font, the
		// window and the border so the bar keeps its printed size.
		double scaleFactor = renderDpi / ImageResolution.SCREEN.getDpi();
		{
			// adapt font size
			final Font font = GraphicsConstants.DEFAULT_FONT;
			// Truncated to whole points, so 12 × 1.1 = 13.2 becomes 13.
			int scaledFontSize = (int) (font.getSize() * scaleFactor);
			final Font scaledFont = font.deriveFont((float) scaledFontSize);
			worldGraphics.setFont(scaledFont);
		}

		final DeviceTransformation t = worldGraphics.getDeviceTransformation();
		double worldWidth = t.rescaleDoubleX(SCALE_BAR_WINDOW_SIZE.getWidth()
				* scaleFactor);
		double worldHeight = t.rescaleDoubleY(SCALE_BAR_WINDOW_SIZE.getHeight()
				* scaleFactor);
		double borderWidth = t.rescaleDoubleX(6 * scaleFactor);
		double borderHeight = t.rescaleDoubleY(6 * scaleFactor);
		double worldX = worldGraphics.getRenderContext().getWorldBox().getLrx()
				- borderWidth - worldWidth;

		// worldY is the edge the drawing methods measure from; they place the label, bar and tick
		// texts by subtracting or adding fractions of worldHeight.
		double worldY = (worldGraphics.getRenderContext().getWorldBox().getLry()
				+ borderHeight + worldHeight);
		drawScaleBar(worldGraphics, worldX, worldY, worldWidth, worldHeight);
		if (paintScaleValue) {
			Dimension rasterImageSize = worldGraphics.getRenderContext().
				getRasterSize();
			drawScaleLabel(worldGraphics, worldX, worldY, worldWidth,
					worldHeight, rasterImageSize, worldGraphics
							.getRenderContext().getWorldBox(),
					worldGraphics.getRenderContext().getDpi());
		}
	}

	private static void drawScaleLabel(
			final IWorldGraphics graphics,
			final double worldX,
			final double worldY,
			final double worldWidth,
			final double worldHeight,
			final Dimension rasterImageSize,
			final IWorldBox worldBox,
			int dpi) {
		double scale = DisplayScaleUtilities.getTargetScale(rasterImageSize,
				worldBox, dpi);
		String label = "Ma\u00dfstab "
				+ ScaleRangeUtilities.createScaleDisplayText(scale);
		// The scale comes from raster size, visible world box and DPI, and is centred horizontally
		// 0.9 window heights from worldY.
		double labelY = worldY - (worldHeight * 0.9);
		drawCenteredString(graphics, label, worldX + (worldWidth / 2), labelY);
	}

	private static void drawScaleBar(
			IWorldGraphics graphics,
			double worldX,
			double worldY,
			double worldWidth,
			double worldHeight) {
		// The bar may use at most 90% of the window width, and world units are labelled as metres.
		// For worldWidth 1000, 900 has 3 digits, so decimalPower is 100 and help1 is 9.0, giving 3
		// intervals of 250 labelled 0, 250, 500, 750 m.
		int maxScaleBarLength = (int) (worldWidth * 0.9);
		int numberOfDigits = (new Integer(maxScaleBarLength)).toString()
				.length();
		int decimalPower = (int) Math.pow(10, numberOfDigits - 1);
		double help1 = (double) maxScaleBarLength / decimalPower;

		int numberOfIntervals = 0;
		int intervalM = 0;
		// For any length of at least 1, help1 lies in [1, 10), so exactly one branch matches, and
		// every branch keeps intervals × interval at or below maxScaleBarLength. A length of 0
		// matches none and leaves both counts at 0.
		if (help1 >= 1 && help1 < 1.5) {
			numberOfIntervals = 2;
			intervalM = decimalPower / 2;
		}
		else if (help1 >= 1.5 && help1 < 2) {
			numberOfIntervals = 3;
			intervalM = decimalPower / 2;
		}
		else if (help1 >= 2 && help1 < 3) {
			numberOfIntervals = 2;
			intervalM = decimalPower;
		}
		else if (help1 >= 3 && help1 < 5) {
			numberOfIntervals = 3;
			intervalM = decimalPower;
		}
		else if (help1 >= 5 && help1 < 7.5) {
			numberOfIntervals = 2;
			intervalM = (int) (decimalPower * 2.5);
		}
		else if (help1 >= 7.5 && help1 < 10) {
			numberOfIntervals = 3;
			intervalM = (int) (decimalPower * 2.5);
		}
		// Labels switch to kilometres only once an interval is at least 1000.
		double intervalKM = intervalM / 1000.0;

		final DeviceTransformation t = graphics.getDeviceTransformation();
		// The interval is rounded to whole device pixels, and dx centres the bar using that
		// rounded width, so tick spacing is a whole number of pixels.
		int intervallPixelWidth = t.scaleX(intervalM);
		double boxHeight = worldHeight / 7.0;
		double boxWidth = intervalM;
		double dx = (worldWidth - (t.rescaleDoubleX(intervallPixelWidth
				* numberOfIntervals))) / 2.0;
		double yy = worldY - (worldHeight * 3.5 / 7);
		final double pixelWidth = t.rescaleDoubleX(1);
		final double pixelHeight = t.rescaleDoubleY(1);
		/* -- skala rechteck innen weiss -- */
		graphics.setColor(MILKY_COLOR);
		// Light rectangle, offset by one pixel and three pixels larger, painted first as a halo
		// behind the white bar and its outline.
		graphics.fillRect(worldX + dx - pixelWidth,
				yy + pixelHeight,
				(boxWidth * numberOfIntervals) + 3 * pixelWidth,
				boxHeight + 3 * pixelHeight);
		graphics.setColor(Color.WHITE);
		graphics.fillRect(worldX + dx, yy,
				(boxWidth * numberOfIntervals), boxHeight);
		/* -- skala rechteck aussen schwarz -- */
		graphics.setColor(Color.BLACK);
		graphics.drawRect(worldX + dx, yy,
				(boxWidth * numberOfIntervals), boxHeight);

		for (int i = 0; i <= numberOfIntervals; i++) {
			int x = i * intervallPixelWidth;
			double xx = (worldX + t.rescaleDoubleX(x)) + dx;

			// Even segments are filled black to alternate with white; the final i only places the
			// end tick label.
			if ((i < numberOfIntervals) && (i % 2) == 0) {
				graphics.setColor(Color.BLACK);
				graphics.fillRect(xx, yy, boxWidth, boxHeight);
			}

			String label;
			if (intervalKM < 1) {
				label = String.valueOf(intervalM * i);
			}
			else {
				double km = intervalKM * i;
				// Whole kilometres print without a decimal, so 2.0 gives "2" while 2.5 stays
				// "2.5".
				label = (km == Math.rint(km)) ? String.valueOf((long) km)
						: String.valueOf(km);
			}

			if (i == numberOfIntervals) {
				if (intervalKM < 1) {
					label += " m";
				}
				else {
					label += " km";
				}
			}

			drawCenteredString(graphics, label, xx, yy + ((worldHeight * 1.0) / 8));
		}
	}

	private static void drawCenteredString(
			IWorldGraphics graphics,
			String text,
			double x,
			double y) {
		// Width is measured in device pixels with the current font and converted to world units,
		// then halved to centre the text on x.
		int labelWidth = graphics.getFontMetrics().stringWidth(text);
		double dx = -graphics.getDeviceTransformation().rescaleDoubleX(
				labelWidth) / 2.0;
		drawString(graphics, text, x + dx, y);
	}

	private static void drawString(
			IWorldGraphics graphics,
			String text,
			double labelX,
			double labelY) {
		graphics.setColor(MILKY_COLOR);
		final double pixelWidth = graphics.getDeviceTransformation().
			rescaleDoubleX(1);
		final double pixelHeight = graphics.getDeviceTransformation().
			rescaleDoubleY(1);
		// Nine light copies at every one-pixel offset form the halo; the black copy must be drawn
		// last to stay on top.
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				graphics.drawString(text, labelX + x * pixelWidth, labelY + y
						* pixelHeight);
			}
		}
		graphics.setColor(Color.BLACK);
		graphics.drawString(text, labelX, labelY);
	}
}
