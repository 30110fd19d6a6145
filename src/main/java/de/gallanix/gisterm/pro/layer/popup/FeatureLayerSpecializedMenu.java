/*
 * Assembles the context menu entries for a feature layer in a fixed order: optional shapefile
 * export, optional chart, a separator, the label submenu (skipped for ISO surface layers),
 * selection and geometry submenus, attribute search, attribute table, optional result-table and
 * processing actions, optional measurement properties, and finally the properties item. Each entry
 * is appended to the inherited list, so the order of calls in createMenu is the order the user
 * sees. The SRS and display-context providers are anonymous classes that read the selection
 * context each time they are called.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.pro.view.template.TemplateTypeIconResources;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContextProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.map.layer.feature.action.ExecuteProcessingOnFeatureLayerAction;
import de.gallanix.gis.gisterm.pro.map.layer.feature.action.FeatureLayerToTableResultAction;
import de.gallanix.gis.gisterm.pro.map.layer.feature.measure.FlowingWaterMeasurementPropertiesAction;
import de.gallanix.gisterm.pro.featurelayer.attributes.ShowAttributeTableContextMenuAction;
import de.gallanix.gisterm.pro.layer.popup.action.AttributeSearchContextMenuAction;
import de.gallanix.gisterm.pro.layer.popup.action.classification.SelectFromClassificationAction;
import de.gallanix.gisterm.pro.layer.popup.feature.FeatureLayerSelectionMenuBuilder;
import de.gallanix.gisterm.pro.layer.popup.feature.operation.FeatureLayerGeometryBufferAction;
import de.gallanix.gisterm.pro.layer.popup.feature.operation.FeatureLayerIntersectionAction;
import de.gallanix.gisterm.pro.layer.popup.feature.operation.FeatureLayerUnionAction;
import de.gallanix.gisterm.pro.layer.transform.IBusinessChartTransformer;
import de.gallanix.gisterm.pro.layer.transform.IBusinessChartTransformerExtension;
import de.gallanix.gisterm.pro.map.intersection.SelectFromOtherLayerAction;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.gui.MenuUtitilies;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.services.ServiceUtilities;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.services.shapefile.actions.FeatureLayerShapefileExportAction;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class FeatureLayerSpecializedMenu extends AbstractSpecializedMenu {
	private JMenuItem chartMenuItem;
	private JMenuItem tableMenuItem;
	/**
	 * A non-null measureMenuItem also stops addMeasurementPropertiesMenuItem from adding the item
	 * again if createMenu runs twice on this instance.
	 */
	private JMenuItem measureMenuItem;
	private final FeatureLayer featureLayer;
	private final ThemeLayerId themeLayerId;

	public FeatureLayerSpecializedMenu(final FeatureLayer featureLayer, final ThemeLayerId themeLayerId) {
		// Both are required because each feature-layer selection built below pairs the theme layer
		// id with the layer.
		Ensure.ensureArgumentNotNull(featureLayer);
		Ensure.ensureArgumentNotNull(themeLayerId);
		this.featureLayer = featureLayer;
		this.themeLayerId = themeLayerId;
	}

	@Override
	public void createMenu(final IMapSelectionContext context) {
		// Export appears only when the layer allows it and the shapefile I/O service is installed;
		// otherwise the item is left out rather than disabled.
		if (featureLayer.isExportable() && ServiceUtilities.isShapefileIOInstalled()) {
			addMenuItem(new JMenuItem(new FeatureLayerShapefileExportAction(featureLayer)));
		}
		addCreateMapChartMenuItem(context.getMapModel());
		addSeparator();
		// No label menu for an ISOSurfaceLayer.
		if (!(featureLayer instanceof ISOSurfaceLayer)) {
			addLabelMenu();
		}
		// Each call to getSrs reads the map model's current view properties instead of a value
		// captured while building the menu.
		final ISrsProvider srsProvider = new ISrsProvider() {
			@Override
			public Srs getSrs() {
				return context.getMapModel().getViewProperties().getSrs();
			}
		};
		addSelectionMenu(context.getMapModel());
		addGeometryOperationMenu(context);
		final FeatureViewDialogConfiguration configuration = FeatureViewDialogConfiguration.createFallBackInstance();
		addMenuItem(new JMenuItem(new AttributeSearchContextMenuAction(srsProvider, new FeatureLayerSelection(
				themeLayerId, featureLayer), new IMapDisplayContextProvider() {
			@Override
			public IMapDisplayContext getMapDisplayContext() {
				return context.getDisplayContext();
			}
		}, configuration)));
		addShowAttributeTableMenuItem(context);
		// GisTerm.instance() may return null, so the result-related actions are added only when an
		// instance exists and reports that results are available.
		final GisTerm gistermInstance = GisTerm.instance();
		final ICadenzaObjectType[] objectTypes = featureLayer.getCadenzaObjectTypesForTransformation();
		if (gistermInstance != null && gistermInstance.isResultAvailable()) {
			final FeatureLayerToTableResultAction featureLayerToTableResultAction = new FeatureLayerToTableResultAction(
					featureLayer);
			final ExecuteProcessingOnFeatureLayerAction executeProcessingOnFeatureLayerAction = new ExecuteProcessingOnFeatureLayerAction(
					featureLayer);
			// With no object types for transformation, both actions are still shown but disabled,
			// unlike the other optional entries, which are left out.
			if (objectTypes.length == 0) {
				executeProcessingOnFeatureLayerAction.setEnabled(false);
				featureLayerToTableResultAction.setEnabled(false);
			}
			addMenuItem(new JMenuItem(featureLayerToTableResultAction));
			addMenuItem(new JMenuItem(executeProcessingOnFeatureLayerAction));
		}
		addMeasurementPropertiesMenuItem();
		// Properties is added last, so it closes the menu of every feature layer.
		addMenuItem(createPropertiesMenuItem(featureLayer, context.getMapModel()));

	}

	private void addGeometryOperationMenu(final IMapSelectionContext mapSelectionContext) {
		// The submenu label is a fixed literal, not a resource key; each operation action gets the
		// layer and the map's theme model.
		final JMenu menu = new JMenu("Geometrische Operationen");
		addMenuItem(menu);
		final IThemeModel themeModel = mapSelectionContext.getMapModel().getThemeModel();
		menu.add(new JMenuItem(new FeatureLayerIntersectionAction(featureLayer, themeModel)));
		menu.add(new JMenuItem(new FeatureLayerUnionAction(featureLayer, themeModel)));
		menu.add(new JMenuItem(new FeatureLayerGeometryBufferAction(featureLayer, themeModel)));
	}

	private void addSelectionMenu(final IMapModel mapModel) {
		// The builder produces one selection submenu: select from another layer and from the
		// classification, a separator, the selection model's default actions, a separator, then
		// zoom to the selection extent.
		final FeatureLayerSelectionMenuBuilder builder = new FeatureLayerSelectionMenuBuilder();
		builder.add(new SelectFromOtherLayerAction(mapModel.getThemeModel(), featureLayer));
		builder.add(new SelectFromClassificationAction(featureLayer));
		builder.addSeparator();
		builder.addDefaultSelectionModelActions(featureLayer.getSelectionModel());
		builder.addSeparator();
		builder.add(new ZoomToSelectionExtentAction(mapModel.getViewProperties(), featureLayer));
		addMenuItem(builder.createMenu());
	}

	private void addLabelMenu() {
		// The anonymous configuration adapts the layer: reads go to its label configuration and
		// writes go to setFeatureLabelMode, so the submenu's checked item shows the mode at build
		// time.
		addMenuItem(new FeatureLayerLabelMenuFactory(new IFeatureLayerLabelConfiguration() {
			@Override
			public void setLabelMode(final FeatureLabelMode itemMode) {
				featureLayer.setFeatureLabelMode(itemMode);
			}

			@Override
			public FeatureLabelMode getLabelMode() {
				return featureLayer.getLabelConfiguration().getLabelMode();
			}
		}).createLabelMenu());
	}

	private void addCreateMapChartMenuItem(final IMapModel mapModel) {
		// Without a registered chart transformer extension the chart entry is left out entirely
		// and chartMenuItem stays null.
		final IBusinessChartTransformer businessChartTransformer = getBusinessChartTransformer();
		if (businessChartTransformer == null) {
			return;
		}
		chartMenuItem = new JMenuItem(new SmartAction(GIStermResources.getInstance().getString("M251")) {
			@Override
			protected void execute(final Component parentComponent) {
				// Uses the map model captured at build time when the item is clicked.
				businessChartTransformer.createChart(parentComponent, featureLayer, mapModel);
			}
		});
		chartMenuItem.setIcon(TemplateTypeIconResources.CHART_ICON);
		chartMenuItem.setEnabled(true);
		addMenuItem(chartMenuItem);
	}

	private IBusinessChartTransformer getBusinessChartTransformer() {
		// Looks the extension up by its interface class in the platform's extension provider; a
		// missing extension yields null, which addCreateMapChartMenuItem treats as no chart
		// support.
		final IExtensionProvider<IPlatformExtension> extensionPointRegistry = GIStermModule.getInstance().getPlatform()
				.getExtensionProvider();
		final IBusinessChartTransformerExtension extension = extensionPointRegistry
				.getExtension(IBusinessChartTransformerExtension.class);
		if (extension == null) {
			return null;
		}
		return extension.getBusinessChartTransformer();
	}

	private void addShowAttributeTableMenuItem(final IMapSelectionContext context) {
		final SmartAction action = new ShowAttributeTableContextMenuAction(new FeatureLayerSelection(themeLayerId,
				featureLayer), context);
		tableMenuItem = MenuUtitilies.createMenuItem(action);
		addMenuItem(tableMenuItem);
	}

	private void addMeasurementPropertiesMenuItem() {
		// Added only for layers whose feature proxy set is measured.
		if (measureMenuItem == null && featureLayer.getFeatureProxySet().isMeasured()) {
			measureMenuItem = new JMenuItem(new FlowingWaterMeasurementPropertiesAction(featureLayer));
			addMenuItem(measureMenuItem);
			return;
		}
	}
}
