/*
 * Swing action that looks for raster map images in a search directory that overlap the current map
 * view, and adds the ones the user picks as a new map layer. execute builds the catalog from
 * searchPath and keeps it in a field for later runs. performSearch queries it with the view's
 * displayed world box and shows the hits in a result dialog. addNewLayerToGisView wraps the chosen
 * tiles in a catalog query on a raster catalog layer and adds that layer as a theme to the map
 * model.
 */
package gis.services.rastermanagement;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogConverter;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import gis.gisterm.image.ImageTile;
import gis.gisterm.image.RasterCatalog;
import gis.gisterm.image.RasterCatalogFactory;
import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;
import gis.services.MessageUtilities;

import java.awt.Component;
import java.util.List;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public final class RasterSearchAction extends SmartAction {

	private final String searchPath;
	private final IGisViewProvider gisViewProvider;
	private final String defaultLayerName;
	/**
	 * Stays null until a catalog build succeeds; after that every run reuses it without scanning
	 * searchPath again.
	 */
	private RasterCatalog imageCatalog;
	private final IFeatureLayerBuilderFactory featureLayerBuilderFactory;

	public RasterSearchAction(
			String searchPath, 
			String defaultLayerName, 
			IGisViewProvider gisViewProvider,
			IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
		super("Rasterkartensuche");
		Ensure.ensureArgumentNotNull(searchPath);
		Ensure.ensureArgumentNotNull(defaultLayerName);
		Ensure.ensureArgumentNotNull(gisViewProvider);
		this.searchPath = searchPath;
		this.defaultLayerName = defaultLayerName;
		this.gisViewProvider = gisViewProvider;
		this.featureLayerBuilderFactory = featureLayerBuilderFactory;
	}

	@Override
	protected void execute(Component parentComponent) {
		if (imageCatalog == null) {
			try {
				// If this throws, the error is shown and imageCatalog stays null, so the check
				// below also shows the no-rasters message and the next execute tries again.
				imageCatalog = RasterCatalogFactory.createImageCatalog(searchPath);
			}
			catch (Exception e) {
				SwingMessageIndicator
						.showMessage(parentComponent, new Message("Fehler beim Suchen der Rasterdaten", MessageType.ERROR));
			}
		}
		if (imageCatalog == null || imageCatalog.getSize() == 0) {
			MessageUtilities.indicateStandardInformationMessage(parentComponent,
					"Im Suchverzeichnis konnten keine Rasterkarten gefunden werden.");
		} else {
			performSearch(parentComponent);
		}
	}

	private void performSearch(Component parentComponent) {
		List<ImageTile> imageList = imageCatalog.getImages(gisViewProvider.getGisView().getMapModel().getViewProperties()
				.getDisplayWorldBox());
		if (imageList == null || imageList.size() == 0) {
			MessageUtilities.indicateStandardInformationMessage(parentComponent,
					"Im Suchbereich konnten keine Rasterkarten gefunden werden.");
		} else {
			List<ImageTile> selectedImageTiles = RasterSearchResultDialog.showDialog(parentComponent,
					"Ergebnis der Suche nach Rasterkarten", imageList);
			// A null or empty selection adds no layer.
			if (selectedImageTiles != null && selectedImageTiles.size() != 0) {
				addNewLayerToGisView(selectedImageTiles);
			}
		}
	}

	private void addNewLayerToGisView(List<ImageTile> selectedImages) {
		RasterCatalog catalog = new RasterCatalog(selectedImages);
		// The query keeps the search path, but its catalog holds only the selected tiles, so the
		// layer shows just those.
		ImageCatalogQuery catalogQuery = new ImageCatalogQuery(searchPath);
		catalogQuery.setCatalog(ImageCatalogConverter.create(catalog));
		RasterCatalogLayer catalogLayer = new RasterCatalogLayer();
		catalogLayer.setGetMapOutputFormatsToRasterLayerDefault();
		catalogLayer.getRasterCatalogLayerDataProvider().setQuery(catalogQuery);
		// A single tile names the layer after its display name; two or more tiles get
		// defaultLayerName.
		if (selectedImages.size() == 1) {
			ImageTile tile = selectedImages.get(0);
			catalogLayer.setName(tile.getDisplayName());
		}
		else {
			catalogLayer.setName(defaultLayerName);
		}
		gisViewProvider.getGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(catalogLayer));
	}
}
