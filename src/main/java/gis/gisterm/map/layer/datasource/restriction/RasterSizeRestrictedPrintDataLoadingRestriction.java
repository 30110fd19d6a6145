/*
 * Limits print data loading by a maximum raster size and a maximum image resolution, both required
 * to be non-null and fixed once built; accept routes the restriction to visitRasterSizeRestricted.
 */
package gis.gisterm.map.layer.datasource.restriction;

import de.gallanix.lib.image.ImageResolution;

import java.awt.Dimension;

import net.gallanix.commons.core.util.Ensure;

public class RasterSizeRestrictedPrintDataLoadingRestriction implements
		IPrintDataLoadingRestriction {
	private final Dimension maxRasterSize;
	private final ImageResolution maxResolution;

	public RasterSizeRestrictedPrintDataLoadingRestriction(final ImageResolution imageResolution) {
		// When only a resolution is given, the maximum raster size defaults to 1024 by 1024.
		this(new Dimension(1024, 1024), imageResolution);
	}

	public RasterSizeRestrictedPrintDataLoadingRestriction(final Dimension maxRasterSize) {
		// When only a size is given, the resolution defaults to ImageResolution.SCREEN.
		this(maxRasterSize, ImageResolution.SCREEN);
	}

	public RasterSizeRestrictedPrintDataLoadingRestriction(final Dimension maxRasterSize,
			final ImageResolution maxResolution) {
		Ensure.ensureArgumentNotNull(maxRasterSize);
		Ensure.ensureArgumentNotNull(maxResolution);
		this.maxRasterSize = maxRasterSize;
		this.maxResolution = maxResolution;
	}

	@Override
	public <E extends Exception> void accept(IPrintDataLoadingRestrictionVisitor<E> visitor)
			throws E {
		visitor.visitRasterSizeRestricted(this);
	}

	public Dimension getMaxRasterSize() {
		return maxRasterSize;
	}

	public ImageResolution getMaxResolution() {
		return maxResolution;
	}
}
