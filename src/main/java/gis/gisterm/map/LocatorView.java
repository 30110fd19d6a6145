/*
 * Shows an overview map whose model comes from the locator data manager, with one extra theme on
 * top that draws a rectangle for the area a connected main map is showing. When the connected
 * view's display world box or scale changes, that box is copied into the locator renderer and its
 * layer is revalidated. A theme model listener keeps the rectangle theme last in the theme list
 * and re-adds it if it is removed. The move and zoom methods steer the connected map, not the
 * locator, and the remaining setters delegate to the data manager or to the connected view
 * properties.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.layer.RenderedLayer;
import de.gallanix.gis.gisterm.map.locator.LocatorRenderer;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gis.gisterm.pro.mode.LocatorDisplayMode;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.gcore.Layer;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.map.locator.ILocatorDataManager;
import gis.gisterm.map.view.MapView;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * A view showing the main map scaled and panned to the current location.
 */
public class LocatorView extends JPanel {

	/**
	 * Draws the rectangle; it receives the connected map's display world box in
	 * updateLocatorRectangle.
	 */
	private final LocatorRenderer locatorRenderer = new LocatorRenderer();
	/**
	 * Wraps the shared renderer as a layer. free() does nothing and getExtent() returns null, so
	 * the layer has no extent of its own and stays usable after its theme is re-added.
	 */
	private final Layer locatorLayer = new RenderedLayer(locatorRenderer) {

		@Override
		public void free() {
			// do nothing
		}

		@Override
		public IWorldBox getExtent() {
			return null;
		}
	};
	/**
	 * The one theme this view owns in the locator model; the listener in createMapView compares
	 * themes against it by identity.
	 */
	private final LayerTheme locatorTheme = new LayerTheme(locatorLayer);
	private final MapView locatorMapView;
	private final IMapViewProperties connectedViewProperties;
	private final ILocatorDataManager locatorDataManager;

	/**
	 * Needs the data manager's connected view properties and locator map model; both are read once
	 * here and kept for the life of the view.
	 */
	public LocatorView(ILocatorDataManager dataManager) {
		setMinimumSize(new Dimension(5, 5));
		setPreferredSize(new Dimension(155, 150));
		setBorder(null);

		connectedViewProperties = dataManager.getConnectedViewProperties();
		locatorDataManager = dataManager;

		locatorMapView = createMapView(locatorDataManager.getLocatorMapModel());

		setLayout(new BorderLayout());
		add(locatorMapView.getContent(), BorderLayout.CENTER);

		// Either a pan (display world box) or a scale change of the main map moves or resizes the
		// visible area, so both redraw the rectangle.
		connectedViewProperties
				.addMapViewPropertiesListener(new MapViewPropertiesAdapter() {
					@Override
					public void displayWorldBoxChanged(
							IMapViewProperties properties) {
						updateLocatorRectangle();
					}

					@Override
					public void scaleChanged(IMapViewProperties properties) {
						updateLocatorRectangle();
					}
				});
		ServiceUtilities.setHelpIDString(locatorMapView.getContent(), "Index");
	}

	/**
	 * Adds the rectangle theme before the listener is registered, so that add does not reach
	 * themeAdded; the display mode gets this view so that locator input can reach the move and
	 * zoom methods.
	 */
	private MapView createMapView(final IMapModel mapModel) {
		final MapView mapView = new MapView(mapModel,
				new LocatorMapViewConfiguration());
		mapView.getMapModel().getThemeModel().addTheme(locatorTheme);
		final LocatorDisplayMode displayMode = new LocatorDisplayMode(this,
				mapView.getDisplay());
		mapView.getDisplay().setDisplayMode(displayMode);
		mapView.getMapModel().getThemeModel()
				.addThemeModelListener(new IThemeModelListener() {

					public void themeAdded(ThemeModelEvent event) {
						// Events for the rectangle theme itself are skipped, so re-adding it in
						// themeRemoved neither moves it nor changes the suggested world box.
						if (event.getTheme() != getLocatorTheme()) {
							// keep locator theme upper
							int index = mapModel.getThemeModel().indexOf(
									getLocatorTheme());
							// The last index is the top of the list. For example, with three
							// themes where the rectangle sits at index 1, it is moved to index 2.
							int wantedIndex = mapModel.getThemeModel()
									.getThemeCount() - 1;
							if (index != wantedIndex) {
								mapModel.getThemeModel().moveThemeTo(
										getLocatorTheme(), wantedIndex);
							}

							// Each newly added theme that has an extent becomes the locator's
							// suggested world box, so the overview frames the latest data.
							IWorldBox extent = event.getTheme().getExtent();
							if (extent != null) {
								mapModel.getViewProperties()
										.setSuggestedWorldBox(extent);
							}
						}
					}

					public void themeMoved(ThemeModelEvent event, int fromIndex,
							int toIndex) {
					}

					// The rectangle theme cannot be removed for good; it comes back at once.
					public void themeRemoved(ThemeModelEvent event) {
						if (event.getTheme() == getLocatorTheme()) {
							// re-add the locator theme if it was removed
							mapModel.getThemeModel().addTheme(getLocatorTheme());
						}
					}
				});
		return mapView;
	}

	private ITheme getLocatorTheme() {
		return locatorTheme;
	}

	/**
	 * Sets the box before validating so the redraw uses the new area.
	 */
	private void updateLocatorRectangle() {
		locatorRenderer.setDisplayedWorldBox(connectedViewProperties
				.getDisplayWorldBox());
		locatorLayer.validateDisplay();
	}

	public IMapModel getMapModel() {
		return locatorMapView.getMapModel();
	}

	/**
	 * Keeps the connected map's current width and height and centres them on the given point. For
	 * example, centre (100, 50) with a 20 by 10 box gives corners (90, 55) and (110, 45), the
	 * higher y first.
	 */
	public void moveConnectedMapTo(final double centerX, final double centerY) {
		IWorldBox wb = connectedViewProperties.getDisplayWorldBox();
		final WorldBox newWb = new WorldBox(centerX - wb.getWidth() / 2d,
				centerY + wb.getHeight() / 2d, centerX + wb.getWidth() / 2d,
				centerY - wb.getHeight() / 2d);
		// The true flag is passed the same way in zoomConnectedMapTo, so moving and zooming from
		// the locator treat the suggested box alike.
		connectedViewProperties.setSuggestedWorldBox(newWb, true);
	}

	public void zoomConnectedMapTo(IWorldBox newWorldBox) {
		connectedViewProperties.setSuggestedWorldBox(newWorldBox, true);
	}

	/**
	 * Delegates entirely to the data manager; its transformation and timeout failures pass through
	 * to the caller unchanged.
	 */
	public void setLayerAndZoomToExtent(FeatureLayer layer)
			throws TransformationFailedException, TimeoutException {
		this.locatorDataManager.setLayerAndZoomToExtend(layer);
	}

	/**
	 * This overload and the next differ only in how the target reference system is given; both
	 * forward to the data manager.
	 */
	public void setVisibleWorldBox(IWorldBox trgWorldBox,
			CoordinateReferenceSystem trgWorldBox_srs)
			throws TransformationFailedException {
		this.locatorDataManager.setVisibleWorldBox(trgWorldBox,
				trgWorldBox_srs);
	}

	public void setVisibleWorldBox(IWorldBox trgWorldBox, Srs trgWorldBox_srs)
			throws TransformationFailedException {
		this.locatorDataManager.setVisibleWorldBox(trgWorldBox,
				trgWorldBox_srs);
	}

	/**
	 * Stores the resource on the connected view's properties, not on the locator model.
	 */
	public void setResource(FileResource fileResource) {
		connectedViewProperties.setLocatorResource(fileResource);
	}
}
