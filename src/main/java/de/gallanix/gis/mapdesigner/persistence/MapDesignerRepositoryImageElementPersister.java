/*
 * Builds map designer image elements from repository items for the inherited repository image
 * persister; the constructor hands the URL provider on to the base class.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.persister.AbstractRepositoryImageElementPersister;
import de.gallanix.cadenza.report.element.persister.IRepositoryUrlProvider;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.gis.mapdesigner.element.MapDesignerRepositoryImageReportElement;

import java.net.URL;

import net.gallanix.commons.core.util.StringUtilities;

public class MapDesignerRepositoryImageElementPersister extends
		AbstractRepositoryImageElementPersister<MapDesignLoadContext, MapDesignerReportElementType> {

	public MapDesignerRepositoryImageElementPersister(IRepositoryUrlProvider imageUrlCreator) {
		super(imageUrlCreator);
	}

	@Override
	protected IReportElement<MapDesignerReportElementType> createImageElement(MapDesignLoadContext context,
			IRepositoryItemKey item, URL imageUrl, String printName) {
		// An empty print name falls back to the repository item's name; for example, an empty name
		// on an item named logo gives logo.
		printName = StringUtilities.getDefaultIfEmpty(printName, item.getItemName());
		return new MapDesignerRepositoryImageReportElement(item, printName, imageUrl);
	}

}
