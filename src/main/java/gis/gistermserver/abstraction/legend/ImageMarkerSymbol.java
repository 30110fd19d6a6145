/*
 * A marker symbol that draws an image, identified by a file path, at a resolution in dots per
 * inch. The resolution starts at ImageResolution.SCREEN's dpi. Two symbols are equal only when the
 * base marker fields, the subclass, the path and the resolution all match.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class ImageMarkerSymbol extends MarkerSymbol {

	@Override
	public boolean equals(final Object obj) {
		// The base comparison runs first, so any difference in the shared marker fields decides
		// the result before the image fields are checked.
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof ImageMarkerSymbol)) {
			return false;
		}
		final ImageMarkerSymbol other = (ImageMarkerSymbol) obj;
		return ObjectUtilities.equals(imageFilePath, other.imageFilePath) && imageResolution == other.imageResolution;
	}

	private IPrintNamedFilePath imageFilePath;
	private int imageResolution = ImageResolution.SCREEN.getDpi();

	public final void setImageFilePath(final IPrintNamedFilePath imageFilePath) {
		// The path field starts as null, so getImageFilePath returns null until this setter is
		// first called, and this setter refuses null.
		Ensure.ensureArgumentNotNull(imageFilePath);
		this.imageFilePath = imageFilePath;
	}

	public final IPrintNamedFilePath getImageFilePath() {
		return imageFilePath;
	}

	public final void setImageResolution(final int imageResolution) {
		this.imageResolution = imageResolution;
	}

	public final int getImageResolution() {
		return imageResolution;
	}
}
