package de.gallanix.gis.mapdesigner.convert;

import org.dom4j.Document;

/**
 * Implementation of IMapDesignerImportConverter that returns the
 * input document unchanged.
 */
public final class NoneImportConverter implements IMapDesignerImportConverter {

	/**
	 * Returns the same instance, not a copy.
	 */
	public Document convert(Document document) {
		return document;
	}

}
