/*
 * Opens a DXF file as a single sketch-layer theme. performOpen streams the file into a
 * DxfStreamReader, which builds a sketch layer named after the file and receives the progress
 * monitor and cancelable. The layer is wrapped in a layer theme, which is added to the open
 * context's addition theme model and returned. IO failures become DisyIOException, and the stream
 * is closed on every path.
 */
package de.gallanix.gis.integration.dxf;

import de.gallanix.gis.gisterm.file.open.IMapModelThemeAdder;
import de.gallanix.gis.gisterm.file.open.context.IGisFileOpenContext;
import de.gallanix.gis.gisterm.file.open.handler.AbstractGisFileOpenHandler;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.integration.dxf.read.DxfIntegrationException;
import de.gallanix.gis.integration.dxf.read.DxfStreamReader;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;

public class DxfOpenHandler extends AbstractGisFileOpenHandler {

	@Override
	public ITheme[] performOpen(IProgressMonitor monitor, ICancelable cancelable, File file,
	    IGisFileOpenContext openContext, ErrorAggregator errorAggregator, IMapModelThemeAdder themeAdder)
	    throws DisyIOException, InterruptedException {
		// Declared outside the try so that finally can close it; it stays null if the file cannot
		// be opened.
		InputStream input = null;
		try {
			input = new FileInputStream(file);

			// The layer name is the full file name including its extension, e.g. roads.dxf.
			final String layerName = file.getName();
			final SketchLayer sketchLayer = loadDxfLayerWithProgress(monitor, cancelable, input, layerName);

			final LayerTheme layerTheme = new LayerTheme(sketchLayer);
			// The theme is added to the model here and also returned to the caller in a
			// one-element array.
			openContext.getThemeProcessor().getAdditionThemeModel().addTheme(layerTheme);
			return new ITheme[] { layerTheme };

		} catch (final IOException e) {
			// This also covers a missing or unreadable file, which the FileInputStream constructor
			// reports as FileNotFoundException.
			throw new DisyIOException(e);
		} finally {
			IOUtilities.close(input);
		}
	}

	private SketchLayer loadDxfLayerWithProgress(IProgressMonitor monitor, ICancelable cancelable, InputStream workStream,
	    String layerName) throws DxfIntegrationException, InterruptedException {
		// A new reader is created for every load, so no reader state carries over between files.
		final DxfStreamReader reader = new DxfStreamReader();
		return reader
		    .readDxfToSketchLayer(workStream, layerName, monitor, cancelable);
	}

	@Override
	public String getProgressTitle() {
		// Title shown for the progress of this import.
		return "DXF-Datei importieren";
	}
}
