/*
 * Static helpers that open single-filter file choosers for loading and saving the application's
 * file types and images, and that adapt buttons and menu items for icon display. Most load and
 * save methods pass a fixed filter and title to getInputFile or getOutputFile, which run the
 * shared SmartFileChooser and turn a cancel into null. The bookmarks option is read from the
 * module properties each time a chooser or configuration is built, so a change to that property
 * affects the next dialog. The create methods return configurations for callers that run the
 * chooser themselves.
 */
package gis.gisterm.xawt;

import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.lib.gui.IMenuConstants;
import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;
import de.gallanix.lib.gui.filechooser.configuration.OneFileFilterOpenConfiguration;
import de.gallanix.lib.gui.filechooser.configuration.OneFileFilterSaveConfiguration;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.services.ServiceUtilities;

import java.awt.Component;
import java.io.File;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;
import net.gallanix.commons.swing.filechooser.result.IFileChooserSaveResult;

public class GUITools {

	/**
	 * Resource handler for titles looked up by key, such as the image output title.
	 */
	private static final IStringResourceHandler resources = GIStermResources.getInstance();

	public static JButton adaptControl(JButton button) {
		// Entfernt den Text, damit der Button nur sein Icon zeigt.
		button.setText(null);
		return button;
	}

	/**
	 * Takes the icon from the action's MENU_ICON value and falls back to the shared empty icon
	 * when that value is absent. The value must be an Icon, or the cast fails.
	 */
	public static JMenuItem adaptControl(JMenuItem menuItem, Action action) {
		Icon icon = (Icon) action.getValue("MENU_ICON");
		if (icon == null) {
			icon = IMenuConstants.EMPTY_ICON;
		}
		menuItem.setIcon(icon);
		return menuItem;
	}

	/**
	 * Returns null when the user cancels, like the other chooser methods here.
	 */
	public static File getDmlInputFile(Component parentComponent) {
		return getInputFile(parentComponent, GisFileTypeFilters.DML_FILE_FILTER, "Diagramm laden");
	}

	public static File getDMLOutputFile(Component parentComponent, String suggestedFilename) {
		return getOutputFile(parentComponent, GisFileTypeFilters.DML_FILE_FILTER, "Diagramm speichern",
				suggestedFilename);
	}

	public static File getGifOutputFile(Component parentComponent, String suggestedFilename) {
		return getOutputFile(parentComponent, ExtensionFileFilter.GIF_FILE_FILTER, "Diagramm als GIF speichern",
				suggestedFilename);
	}

	public static File getExcelInputFile(Component parentComponent) {
		return getInputFile(parentComponent, ExtensionFileFilter.EXCEL_FILE_FILTER, "Excel-Datei importieren");
	}

	/**
	 * The title comes from a resource key, and each call creates a new
	 * ImageFiltering.ImageOrCatalogFilter instance.
	 */
	public static File getImageCatalogFile(Component parentComponent) {
		String title = GIStermResources.getInstance().getString("M666");
		ImageFiltering.ImageOrCatalogFilter filter = new ImageFiltering.ImageOrCatalogFilter();
		return getInputFile(parentComponent, filter, title);
	}

	/**
	 * Uses its own open configuration instead of getInputFile so the chooser can offer several
	 * filters: GIF is the default and is listed first, followed by JPEG and PNG.
	 */
	public static File getImageInputFile(Component parentComponent) {
		IFileChooserOpenConfiguration configuration = new AbstractFileChooserOpenConfiguration(true,
				isBookmarksEnabled()) {
			@Override
			public FileFilter[] getChoosableFileFilters() {
				return new FileFilter[] { getDefaultFileFilter(), ExtensionFileFilter.JPEG_FILE_FILTER,
						ExtensionFileFilter.PNG_FILE_FILTER };
			}

			@Override
			public FileFilter getDefaultFileFilter() {
				return ExtensionFileFilter.GIF_FILE_FILTER;
			}
		};
		IFileChooserOpenResult openResult = SmartFileChooser.getInstance().performOpenFileChooser(parentComponent,
				configuration);
		if (openResult.isCanceled()) {
			return null;
		}
		return openResult.getSelectedFile();
	}

	/**
	 * Strips one leading dot, so ".png" and "png" build the same ExtensionFileFilter, then opens a
	 * save chooser with the suggested name. The result is the chosen file's absolute path, or null
	 * on cancel. Ensure checks both arguments for null before any dialog opens.
	 */
	public static String getImageOutputFilename(Component component, String suggestedFilename, String extension) {
		Ensure.ensureArgumentNotNull(suggestedFilename);
		Ensure.ensureArgumentNotNull(extension);
		if (extension.startsWith(".")) {
			extension = extension.substring(1);
		}
		ExtensionFileFilter filter = new ExtensionFileFilter(extension);
		String title = resources.getString("M142");
		File outputFile = getOutputFile(component, filter, title, suggestedFilename);
		if (outputFile == null) {
			return null;
		}
		return outputFile.getAbsolutePath();
	}

	/**
	 * Older form of the method above: begin is the suggested file name, end is the extension, and
	 * the parent is the service display component.
	 */
	@Deprecated
	public static String getImageOutputFilename(String begin, String end) {
		return getImageOutputFilename(ServiceUtilities.getDisplayComponent(), begin, end);
	}

	/**
	 * Wraps one filter and a title in a OneFileFilterOpenConfiguration and runs the open dialog. A
	 * canceled dialog gives null; otherwise the result is the selected file.
	 */
	private static File getInputFile(Component parentComponent, FileFilter fileFilter, String title) {
		OneFileFilterOpenConfiguration configuration = new OneFileFilterOpenConfiguration(isBookmarksEnabled(),
				fileFilter, title);
		IFileChooserOpenResult result = SmartFileChooser.getInstance().performOpenFileChooser(parentComponent,
				configuration);
		if (result.isCanceled()) {
			return null;
		}
		return result.getSelectedFile();
	}

	public static File getLmlInputFile(Component parentComponent) {
		return getInputFile(parentComponent, GisFileTypeFilters.LML_FILE_FILTER, "Legende laden");
	}

	public static File getLmlOutputFile(Component parentComponent, String suggestedFilename) {
		return getOutputFile(parentComponent, GisFileTypeFilters.LML_FILE_FILTER, "Legende speichern",
				suggestedFilename);
	}

	public static File getMMLInputFile(Component parentComponent) {
		return getInputFile(parentComponent, GisFileTypeFilters.MML_FILE_FILTER, "Karte laden");
	}

	public static File getMMLOutputFile(Component parentComponent, String suggestedFilename) {
		return getOutputFile(parentComponent, GisFileTypeFilters.MML_FILE_FILTER, "Karte speichern", suggestedFilename);
	}

	/**
	 * Save counterpart of getInputFile: it builds a one-filter save configuration, passes the
	 * suggested file name to the save dialog and turns a cancel into null.
	 */
	private static File getOutputFile(Component parentComponent, ExtensionFileFilter fileFilter, String title,
			String suggestedFileName) {
		OneFileFilterSaveConfiguration configuration = new OneFileFilterSaveConfiguration(true, isBookmarksEnabled(),
				title, fileFilter);
		IFileChooserSaveResult result = SmartFileChooser.getInstance().performSaveFileChooser(parentComponent,
				configuration, null, suggestedFileName);
		if (result.isCanceled()) {
			return null;
		}
		return result.getSelectedFile();
	}

	public static File getShapeFile(Component parentComponent) {
		return getInputFile(parentComponent, GisFileTypeFilters.SHAPE_FILE_FILTER, "Shapefile laden");
	}

	/**
	 * The value is read fresh on every call and not cached.
	 */
	private static boolean isBookmarksEnabled() {
		return GIStermModule.getInstance().getProperties().isBookmarksInFileChooserEnabled();
	}

	public static File getLayerInputFile(Component parentComponent) {
		return getInputFile(parentComponent, GisFileTypeFilters.LAYER_FILE_FILTER, "Thema laden");
	}

	public static File getLayerOutputfile(Component parentComponent, String suggestedFilename) {
		return getOutputFile(parentComponent, GisFileTypeFilters.LAYER_FILE_FILTER, "Thema speichern",
				suggestedFilename);
	}

	public static File getProjectOutputFile(Component parentComponent, String suggestedFileName) {
		return getOutputFile(parentComponent, GisFileTypeFilters.PROJECT_FILE_FILTER, "Projekt speichern",
				suggestedFileName);
	}

	/**
	 * Builds a save configuration without a title, for callers that call SmartFileChooser
	 * themselves and handle the result.
	 */
	public static IFileChooserSaveConfiguration createSaveConfiguration(ExtensionFileFilter filter) {
		return new OneFileFilterSaveConfiguration(true, isBookmarksEnabled(), filter);
	}

	/**
	 * Open counterpart of createSaveConfiguration, with a title supplied by the caller.
	 */
	public static IFileChooserOpenConfiguration createOpenConfiguration(ExtensionFileFilter filter, String chooserTitle) {
		return new OneFileFilterOpenConfiguration(isBookmarksEnabled(), filter, chooserTitle);
	}

}
