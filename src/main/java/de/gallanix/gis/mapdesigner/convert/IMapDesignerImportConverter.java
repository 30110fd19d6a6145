package de.gallanix.gis.mapdesigner.convert;

import de.gallanix.lib.io.XmlParseException;

import org.dom4j.Document;

/**
 * Chosen per file extension by an IMapDesignerImportConverterProvider to convert an imported
 * document.
 */
public interface IMapDesignerImportConverter {

	/**
	 * Converts the given document.
	 * 
	 * If no conversion is necessary, then the given document is returned.
	 * 
	 * @throws XmlParseException
	 *             if a problem occurs during conversion.
	 */
	public Document convert(Document document) throws XmlParseException;

}
