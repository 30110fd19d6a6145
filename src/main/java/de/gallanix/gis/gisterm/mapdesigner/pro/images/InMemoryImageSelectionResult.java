/*
 * Selection result holding an already decoded image, built either from a file or from a
 * BufferedImage. Each createReportElement call wraps the same image instance in a new in-memory
 * graphic element at the given position.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.images;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelectionResult;
import de.gallanix.gis.mapdesigner.element.InMemoryGraphicReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.image.ImageUtilities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.gallanix.commons.swing.image.ImageLoader;

public class InMemoryImageSelectionResult implements IImageSelectionResult {
	private final BufferedImage image;

	public InMemoryImageSelectionResult(final File file) throws IOException {
		this(readImage(file));
	}

	private static BufferedImage readImage(final File file) throws IOException {
		// The stream is closed by try-with-resources even when loading fails, and an IOException
		// goes on to the constructor's caller.
		try (FileInputStream in = new FileInputStream(file)) {
			return ImageUtilities.asBufferedImage(ImageLoader.getImageWithoutCaching(in));
		}
	}

	public InMemoryImageSelectionResult(final BufferedImage image) {
		this.image = image;
	}

	@Override
	public IReportElement<MapDesignerReportElementType> createReportElement(final PhysicalPosition position) {
		return new InMemoryGraphicReportElement(image, position);
	}
}
