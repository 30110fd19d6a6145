/*
 * An image element backed by a repository item. Its pixels are read from the item's URL on first
 * use and kept afterwards. If reading fails with an IOException, a shared error image is used
 * instead and cached the same way, so the load is not retried. The element's pixel size is taken
 * from whichever image was cached.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.report.element.AbstractRepositoryGraphicReportElement;
import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.image.ImageUtilities;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.swing.image.ImageLoader;

public class MapDesignerRepositoryImageReportElement extends
		AbstractRepositoryGraphicReportElement<MapDesignerReportElementType> {

	public static final String TYPE_ID = "disy.Report.RepositoryGraphicSource";

	private BufferedImage bufferedImage;

	public MapDesignerRepositoryImageReportElement(IRepositoryItemKey key, String printName, URL imageUrl,
			PhysicalPosition position) {
		super(key, printName, imageUrl, MapDesignerReportElementType.TYPE_REPOSITORY_IMAGE, position);
	}

	public MapDesignerRepositoryImageReportElement(IRepositoryItemKey key, String printName, URL imageUrl) {
		// Without a position, the full constructor is called with null for it.
		this(key, printName, imageUrl, null);
	}

	@Override
	protected Dimension getSize() {
		// Goes through getImage, so asking for the size triggers the image load on first use.
		return new Dimension(getImage().getWidth(), getImage().getHeight());
	}

	public BufferedImage getImage() {
		// Cached after the first call, whether that call produced the loaded image or the error
		// image.
		if (bufferedImage != null) {
			return bufferedImage;
		}
		try {
			bufferedImage = ImageUtilities.asBufferedImage(ImageLoader.getMemoryImageWithoutCaching(getUrl()
					.openStream()));
		} catch (IOException e) {
			// A failed read falls back to the error image rather than throwing, so callers of
			// getImage and getSize always receive an image.
			bufferedImage = ImageUtilities.createImage(ReportIconResources.ERROR_IMAGE);
		}
		return bufferedImage;
	}

}
