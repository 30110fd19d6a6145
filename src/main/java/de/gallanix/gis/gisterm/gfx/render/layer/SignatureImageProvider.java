/*
 * Provides a signature image and its dpi for point signatures, optionally recolored to two colors.
 * getImage hands out a lazy wrapper that loads from the repository image provider of GisTerm's
 * model on every call, or null when imaging is off. Loaded images are redrawn into a fresh
 * buffered image of the same size.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.lib.image.ImageUtilities;

import gis.gisterm.GisTerm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class SignatureImageProvider {

	private final IPrintNamedFilePath imageFilePath;
	private final Color foregroundColor;
	private final Color backgroundColor;
	private final boolean imaged;
	private final int dpi;

	public SignatureImageProvider(boolean imaged, IPrintNamedFilePath imageFilePath, int dpi) {
		// Without a foreground color, loadImage skips recoloring.
		this(imaged, imageFilePath, null, dpi);
	}

	public SignatureImageProvider(boolean imaged, IPrintNamedFilePath imageFilePath, Color foregroundColor, int dpi) {
		// The background defaults to the transparent color, so only the foreground has to be given
		// for recoloring.
		this(imaged, imageFilePath, foregroundColor, ImageUtilities.TRANSPARENT_COLOR, dpi);
	}

	public SignatureImageProvider(boolean imaged, IPrintNamedFilePath imageFilePath, Color foregroundColor,
			Color backgroundColor, int dpi) {
		super();
		this.imageFilePath = imageFilePath;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
		this.imaged = imaged;
		this.dpi = dpi;
	}

	public IImageAndResolution getImage() {
		// Nothing is loaded here; each getImage call on the result reads and copies the image
		// again.
		return imaged ? new IImageAndResolution() {
			@Override
			public BufferedImage getImage() {
				return loadImage();
			}
			@Override
			public int getResolution() {
				return dpi;
			}
		} : null;
	}

	private BufferedImage loadImage() {
		final BufferedImage tempImage = GisTerm.getModel().getRepositoryImageProvider().getImage(imageFilePath);
		final BufferedImage recoloredImage;
		// Both colors are needed for the monochrome recolor; otherwise the repository image is
		// used unchanged.
		if (foregroundColor != null && backgroundColor != null) {
			recoloredImage = ImageUtilities.createMonochromeImageWithColors(tempImage, foregroundColor, backgroundColor);
		} else {
			recoloredImage = tempImage;
		}
		// bring the image to one single color model before drawing
		final BufferedImage image = ImageUtilities.createBufferedImage(new Dimension(recoloredImage.getWidth(), recoloredImage.getHeight()), true);
		final Graphics graphics = image.getGraphics();
		graphics.drawImage(recoloredImage, 0, 0, null);
		graphics.dispose();
		return image;
	}
}
