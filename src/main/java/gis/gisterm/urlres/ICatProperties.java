/*
 * Holds a catalog's name, image path and scale range in final fields.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import net.gallanix.commons.core.util.Ensure;

public class ICatProperties {

	private final IScaleRange scaleRange;
	private final String imagePath;
	private final String catalogName;

	public ICatProperties(final String catalogName, final String imagePath,
			final IScaleRange scaleRange) {
		// Image path and scale range must be non-null; the catalog name is not checked and may be
		// null, as when an .icat file has no Name entry.
		Ensure.ensureArgumentNotNull(imagePath);
		Ensure.ensureArgumentNotNull(scaleRange);

		this.scaleRange = scaleRange;
		this.catalogName = catalogName;
		this.imagePath = imagePath;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public IScaleRange getScaleRange() {
		return scaleRange;
	}

}
