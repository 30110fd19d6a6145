/*
 * Looks up the import converter to use for a given file extension.
 */
package de.gallanix.gis.mapdesigner.convert;

public interface IMapDesignerImportConverterProvider {

	public IMapDesignerImportConverter getConverter(String extension);

}
