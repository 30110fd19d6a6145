/*
 * Builds the file choosers' filters from the GisFileType constants. A filter for a single type
 * uses that type's extension and description. The two collective filters are built from an
 * extension list: the map filter takes project, mml, layer and shp plus every image extension that
 * ImageFiltering reports, and the theme filter takes only layer and shp plus the same image
 * extensions. Both collective filters are shared static objects. Extensions added at run time go
 * into both, so the map filter stays a superset of the theme filter.
 */
package de.gallanix.gis.gisterm.file;

import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.lib.gui.filechooser.StdFileFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class GisFileTypeFilters {

	
	/**
	 * Initialised once when the class loads. The extension helpers read only GisFileType constants
	 * and ImageFiltering, not fields of this class, so the order of the field declarations does
	 * not matter.
	 */
	public static final StdFileFilter ALL_MAP_FILES_FILE_FILTER = new StdFileFilter(getAllDefaultFileExtensions(), "Alle GISterm Dateien");
	public static final StdFileFilter ALL_THEME_FILES_FILE_FILTER = new StdFileFilter(getAlDefaultThemeFileExtensions(), "Themen - Dateien");
	
	public static final ExtensionFileFilter PROJECT_FILE_FILTER = createStandardFileFilter(GisFileType.PROJECT_FILE);
	public static final ExtensionFileFilter MML_FILE_FILTER = createStandardFileFilter(GisFileType.MML_FILE);
	public static final ExtensionFileFilter LAYER_FILE_FILTER = createStandardFileFilter(GisFileType.LAYER_FILE);
	public static final FileFilter IMAGE_CATALOG_FILE_FILTER = new ImageFiltering.ImageOrCatalogFilter();
	public static final ExtensionFileFilter SHAPE_FILE_FILTER = createStandardFileFilter(GisFileType.SHAPE_FILE);
	
	/**
	 * These two filters take literal extensions and descriptions instead of a GisFileType
	 * constant.
	 */
	public static final ExtensionFileFilter DML_FILE_FILTER = new ExtensionFileFilter("dml", "Diagram Markup Language");
	public static final ExtensionFileFilter LML_FILE_FILTER = new ExtensionFileFilter("lml", "Legend Markup Language");
	

	
	private static String[] getAllDefaultFileExtensions() {
		final List<String> extensions = new ArrayList<String>();
		extensions.add(GisFileType.PROJECT_FILE.getExtension());
		extensions.add(GisFileType.MML_FILE.getExtension());
		extensions.add(GisFileType.LAYER_FILE.getExtension());
		extensions.add(GisFileType.SHAPE_FILE.getExtension());
		// The image extensions are appended after the four fixed ones. With image extensions {tif,
		// png}, for example, the result is {project, mml, layer, shp, tif, png}.
		extensions.addAll(Arrays.asList(ImageFiltering.getSupportedFileExtensions()));
		return extensions.toArray(new String[extensions.size()]);
	}
	
	/**
	 * Fuegt neue Extension zu den Sammelfiltern hinzu
	 * @param extension = Name der Extension
	 */
	public static void addThemeExtensionToOverallFilters(final String extension) {
		// Changes the shared filter instances in place, so every chooser that already uses them
		// sees the new extension. Adding it to both keeps the map filter a superset of the theme
		// filter.
		ALL_MAP_FILES_FILE_FILTER.addExtension(extension);
		ALL_THEME_FILES_FILE_FILTER.addExtension(extension);
	}
	
	
	/**
	 * The same as the map list but without project and mml, because those files are maps rather
	 * than themes.
	 */
	private static String[] getAlDefaultThemeFileExtensions() {
		final List<String> extensions = new ArrayList<String>();
		extensions.add(GisFileType.LAYER_FILE.getExtension());
		extensions.add(GisFileType.SHAPE_FILE.getExtension());
		extensions.addAll(Arrays.asList(ImageFiltering.getSupportedFileExtensions()));
		return extensions.toArray(new String[extensions.size()]);
	}
	
	public static ExtensionFileFilter createStandardFileFilter(final GisFileType fileType) {
		return new ExtensionFileFilter(fileType.getExtension(), fileType.getDescription());
	}
	
}
