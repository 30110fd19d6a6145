/*
 * Keeps import converters keyed by file extension and one file filter per registered extension, so
 * one set of extensions drives both converter lookup and the file chooser. The "mapdesign"
 * extension is registered at construction with a converter that returns the document unchanged. A
 * default filter combines all registered extensions and is listed first among the choosable
 * filters.
 */
package de.gallanix.gis.mapdesigner.convert;

import de.gallanix.cadenza.core.SourceRegistry;
import de.gallanix.gis.mapdesigner.file.IFileTypeProvider;
import de.gallanix.gis.mapdesigner.file.MapDesignerDefaultFileFilter;
import de.gallanix.lib.tools.ArrayUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class MapDesignerImportConverterRegistry extends SourceRegistry<IMapDesignerImportConverter> implements
		IMapDesignerImportConverterProvider {

	/**
	 * Grows in registration order, with one filter per distinct extension, because register
	 * ignores repeats.
	 */
	List<ExtensionFileFilter> fileFilters = new ArrayList<ExtensionFileFilter>();

	public MapDesignerImportConverterRegistry() {
		register("mapdesign", new NoneImportConverter());
	}

	public IMapDesignerImportConverter getConverter(String extension) {
		return get(extension);
	}

	@Override
	public void register(String type, IMapDesignerImportConverter persister) {
		// A second registration for the same extension is ignored, so the first converter stays
		// and no duplicate filter is added.
		if (isRegistered(type)) {
			//already registered
			return;
		}
		super.register(type, persister);
		fileFilters.add(new ExtensionFileFilter(type));
	}

	public IFileTypeProvider getFileTypeProvider() {
		return new IFileTypeProvider() {
			public FileFilter[] getChoosableFileFilters() {
				// The combined default filter comes first, followed by one filter per extension;
				// with only "mapdesign" registered this yields two filters.
				return ArrayUtilities.concat(createDefaultFileFilter(),
						fileFilters.toArray(new FileFilter[fileFilters.size()]));
			}

			public FileFilter getDefaultFileFilter() {
				return createDefaultFileFilter();
			}

		};
	}

	protected FileFilter createDefaultFileFilter() {
		List<String> extensions = new ArrayList<String>();
		for (ExtensionFileFilter fileFilter : fileFilters) {
			extensions.add(fileFilter.getDefaultExtension());
		}
		return new MapDesignerDefaultFileFilter(extensions.toArray(new String[extensions.size()]));
	}
}
