/*
 * Builds the map context menu entry that copies selected features into the edit geometry. It also
 * holds the static lookup that turns the current selection into a transfer source. The lookup
 * narrows the selection to exactly one theme, then to one feature layer with a selection, and
 * merges the selected geometries by union. It then checks the result against the edit strategy and
 * JTS topology validity. Any failed step returns an ErrorGeometryTransferSource with a user
 * message; only a full pass returns a SuccessfulGeometryTransferSource.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

import javax.swing.JMenuItem;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.GroupedMenuItem;

public class EditDisplayModeContextMenuItemFactory implements IMapMenuItemFactory {

	private final EditModeModel model;

	public EditDisplayModeContextMenuItemFactory(EditModeModel model) {
		Ensure.ensureArgumentNotNull(model);
		this.model = model;
	}

	@Override
	public final GroupedMenuItem[] createMenuItems(IMapSelectionContext context) {
		// The source is computed once, when the menu is built, so the item's enabled state and the
		// transferred geometry reflect the selection at that time.
		IGeometryTransferSource source = getGeometryTransferSource(context.getMapModel(),
				model.getOptions().getEditGeometryType());
		return new GroupedMenuItem[] { new GroupedMenuItem(new JMenuItem(new TransferToEditGeometryAction(source,
				model)), ActionGroupId.EDIT) };
	}

	public static IGeometryTransferSource getGeometryTransferSource(IMapModel mapModel,
			EditGeometryType geometryType) {
		ITheme[] selectedThemes = mapModel.getSelectionModel().getSelectedThemes();
		// No theme and several themes get separate messages, so the user knows how to correct the
		// selection.
		if (selectedThemes.length == 0) {
			return new ErrorGeometryTransferSource(
					"Es ist kein Thema selektiert. Bitte selektieren Sie das Thema, aus dem Geometrien übernommen werden sollen.");
		}
		if (selectedThemes.length != 1) {
			return new ErrorGeometryTransferSource(
					"Es ist mehr als ein Thema selektiert. Bitte selektieren Sie genau ein Thema, aus dem Geometrien übernommen werden sollen.");
		}
		ITheme theme = selectedThemes[0];
		GenericLayer layer;
		GenericLayer[] selectedLayers = theme.getAllLayers();
		// A theme with several layers needs exactly one feature layer that has selected features;
		// non-feature layers are filtered out first. A single layer is taken as it is and
		// type-checked below.
		if (selectedLayers.length != 1) {
			FeatureLayer[] featureLayers = ArrayUtilities.filterClass(selectedLayers, FeatureLayer.class);
			FeatureLayer[] featureLayersWithSelection = FeatureLayerUtilities.getFeatureLayersWithSelection(featureLayers);
			if (featureLayersWithSelection.length == 0) {
				return new ErrorGeometryTransferSource(
						"Das Thema enthält keine selektierten Geometrien. Bitte selektieren Sie die Geometrien, die übernommen werden sollen.");
			}
			if (featureLayersWithSelection.length > 1) {
				return new ErrorGeometryTransferSource(
						"Das Gruppenthema enthält mehr als einen Layer mit selektierten Geometrien. Bitte selektieren Sie Geometrien aus nur einem Layer.");
			}
			layer = featureLayersWithSelection[0];
		}
		else {
			layer = selectedLayers[0];
		}

		// A non-feature layer can only reach this check from the single-layer branch, because the
		// group branch yields only FeatureLayers.
		if (!(layer instanceof FeatureLayer)) {
			return new ErrorGeometryTransferSource(
					"Das selektierte Thema enthält keine Geometrien. Bitte selektieren Sie ein Thema, aus dem Geometrien übernommen werden sollen.");
		}
		FeatureLayer featureLayer = (FeatureLayer) layer;
		IFeatureProxy[] selectedFeatureProxies = featureLayer.getSelectionModel().getSelectedFeatureProxies();
		if (selectedFeatureProxies.length == 0) {
			return new ErrorGeometryTransferSource(
					"Das Thema enthält keine selektierten Geometrien. Bitte selektieren Sie die Geometrien, die übernommen werden sollen.");
		}

		Geometry geometry;
		try {
			geometry = selectedFeatureProxies[0].getGeometry();
			// Example: three selected features give (g0 union g1) union g2. An
			// IllegalArgumentException from union becomes an error source.
			for (int i = 1; i < selectedFeatureProxies.length; i++) {
				geometry = geometry.union(selectedFeatureProxies[i].getGeometry());
			}
		}
		catch (IllegalArgumentException exception) {
			return new ErrorGeometryTransferSource(
					"Die selektierten Geometrien eignen sich nicht zur Übernahme in die Erfassung.");
		}
		IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(geometryType);
		// Rejection by the configured strategy and topology invalidity give separate results. Only
		// the second carries a GeometryValidationException built from the JTS error type, message
		// and coordinate.
		if (!strategy.isValidTransferGeometry(geometry)) {
			return new ErrorGeometryTransferSource(
					"Die selektierten Geometrien eignen sich nicht zur Übernahme in die Erfassung.");
		}

		IsValidOp isValidOp = new IsValidOp(geometry);
		if (!isValidOp.isValid()) {
			TopologyValidationError validationError = isValidOp.getValidationError();
			return new ErrorGeometryTransferSource("Die selektierte Geometrie ist nicht valide.",
					new GeometryValidationException(validationError.getErrorType(), validationError.getMessage(),
							validationError.getCoordinate()));
		}

		return new SuccessfulGeometryTransferSource(featureLayer, geometry);
	}
}
