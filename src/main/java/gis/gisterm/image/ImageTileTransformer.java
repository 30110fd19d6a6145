/*
 * Cuts the part of a world-referenced image tile that covers a target world box. It derives pixels
 * per world unit from the tile's image size and world extent, converts the target's size and
 * upper-left offset into pixel values, and asks the image representation for a cropped instance.
 */
package gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.image.AbstractWorldImageTile;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.IImageRepresentation;

import java.awt.Rectangle;
import java.io.IOException;

public class ImageTileTransformer {
	
	private static final Logger logger = Logging.getLogger(ImageTileTransformer.class);

	public static IImageRepresentation cropImage(AbstractWorldImageTile tile, IWorldBox targetWorldBox)
			throws IOException {
		final IImageRepresentation tileImageRepresentation =
				tile.getImage().getImageRepresentation();
		
		final IWorldBox tileWorldBox = tile.getImage().getLocation().getExtent();

		// Pixels per world unit on each axis, e.g. a 1000-pixel-wide tile spanning 500 world units
		// gives 2.0, so a 100-unit-wide target becomes 200 pixels.
		final double widthFactor = tileImageRepresentation.getWidth() / tileWorldBox.getWidth();
		final double heightFactor = tileImageRepresentation.getHeight() / tileWorldBox.getHeight();
				
		final int width = getPixels(targetWorldBox.getWidth(), widthFactor);
		final int height = getPixels(targetWorldBox.getHeight(), heightFactor);
		
		// Pixel rows count downward while world y counts upward, so the row offset is tile top
		// minus target top; the column offset is target left minus tile left.
		final int yMin = getPixels(tileWorldBox.getUly() - targetWorldBox.getUly(),
				heightFactor);
		final int xMin = getPixels(targetWorldBox.getUlx() - tileWorldBox.getUlx(),
				widthFactor);
		
		logger.debug("widthFactor/heightFactor:" + widthFactor +
				"/" + heightFactor);
		logger.debug("Crop xMin/yMin:" + xMin + "/" + yMin);
		logger.debug("Crop width/height: " + width + "/" + height);
		// Rounding can make a very small target zero pixels wide or high; no crop is made then and
		// null is returned.
		if (width > 0 && height > 0) {
			return tileImageRepresentation.getCroppedInstance(
					new Rectangle(xMin, yMin, width, height));
		}
		else {
			return null;
		}
	}

	/**
	 * Rounds to the nearest pixel, e.g. 12.5 world units at 2.0 pixels per unit gives 25.
	 */
	private static int getPixels(double worldLength, double pixelsPerMeter) {
		return (int) Math.round(worldLength * pixelsPerMeter);
	}
}
