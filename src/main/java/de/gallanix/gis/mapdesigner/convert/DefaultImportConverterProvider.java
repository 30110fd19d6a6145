package de.gallanix.gis.mapdesigner.convert;

/**
 * Most simple map design converter provider that does nothing.
 */
public class DefaultImportConverterProvider implements IMapDesignerImportConverterProvider {

	/**
	 * Ignores the extension and returns a new pass-through converter on every call.
	 */
	public IMapDesignerImportConverter getConverter(String extension) {
		return new NoneImportConverter();
	}

}
