/*
 * Picks the properties panels for a layer's dialog from the runtime types the layer implements.
 * The checks are independent ifs rather than else branches, so a layer implementing several of the
 * types collects the panels of each, and the order of the checks is the order the panels are
 * added. The module object supplies the customizations for the legend panel, the platform for the
 * theme panel's file chooser, and the registry of extra panel factories, whose panels come after
 * all built-in ones.
 */
package de.gallanix.gisterm.pro.layer.dialog;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.map.layer.raster.IRasterManagerProvider;
import de.gallanix.gis.gisterm.presentation.FeatureLayerPresentationEditable;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.ILayerPropertiesPanelFactory;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.featurelayer.label.FeatureLabelPropertiesPanel;
import de.gallanix.gisterm.pro.featurelayer.legend.LegendPropertiesPanel;
import de.gallanix.gisterm.pro.layer.dialog.chart.MapChartLegendPropertiesModel;
import de.gallanix.gisterm.pro.layer.dialog.chart.MapChartLegendPropertiesPanel;
import de.gallanix.gisterm.pro.layer.dialog.chart.MapChartPropertiesPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.PresentationDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.PresentationPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.display.FeatureLayerDisplayPropertiesPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.theme.ThemePanel;
import de.gallanix.gisterm.pro.layer.dialog.raster.ColorPalettePropertiesPanel;

import gis.gisterm.GisTerm;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialog;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialogConfigurator;
import gis.gisterm.dialog.maplayer.LayerScalePropertiesPanel;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.legend.ILayerPanelPossessor;
import gis.services.diagx.MapChartLayer;

/**
 * Fills a layer's properties dialog with the panels that serve its kind: presentation
 * (classification, legend save and load), display, labels and statistics for feature layers, the
 * legend texts, theme settings and scale range for map layers, the palette for raster layers, the
 * chart and chart legend panels for map charts, and the panels of the factories registered with the
 * pro module.
 */
public class MapLayerPropertiesDialogConfigurator implements IMapLayerPropertiesDialogConfigurator {

  /**
   * Not checked for null, and every customizePropertiesDialog call uses it at least for the
   * factory registry.
   */
  private final GisTermProModuleObject moduleObject;

  public MapLayerPropertiesDialogConfigurator(GisTermProModuleObject moduleObject) {
    this.moduleObject = moduleObject;
  }

  @Override
  public void customizePropertiesDialog(IMapLayerPropertiesDialog dialog, GenericLayer layer) {
    if (layer instanceof FeatureLayer) {
      FeatureLayer featureLayer = (FeatureLayer) layer;
      PresentationPanel presentationPanel = new PresentationPanel(
          new FeatureLayerPresentationEditable(featureLayer), new PresentationDialogConfiguration());
      dialog.addPropertiesPanel(presentationPanel);
      // Set right after adding, so a feature layer's dialog opens on its presentation panel rather
      // than on whichever panel comes first.
      dialog.setDefaultPanel(presentationPanel);
      dialog.addPropertiesPanel(new FeatureLayerDisplayPropertiesPanel(featureLayer));
      dialog.addPropertiesPanel(new FeatureLabelPropertiesPanel(featureLayer));
      dialog.addPropertiesPanel(new StatisticsComponent(featureLayer));
    }
    if (layer instanceof MapChartLayer) {
      MapChartLayer chartLayer = (MapChartLayer) layer;
      dialog.addPropertiesPanel(new MapChartPropertiesPanel(chartLayer));
      dialog.addPropertiesPanel(new MapChartLegendPropertiesPanel(
          new MapChartLegendPropertiesModel(chartLayer.getMapChartLayerLegend())));
    }
    // A raster-capable layer whose manager is null gets no palette panel; the manager is fetched
    // twice, once for the check and once for the panel.
    if (layer instanceof IRasterManagerProvider
        && ((IRasterManagerProvider) layer).getRasterManager() != null) {
      dialog.addPropertiesPanel(
          new ColorPalettePropertiesPanel(((IRasterManagerProvider) layer).getRasterManager()));
    }
    // A map chart layer's legend texts are edited in its own chart legend panel.
    if (layer instanceof ILayerPanelPossessor && !(layer instanceof MapChartLayer)) {
      // Any other layer that has a layer panel gets the legend texts panel with the module's
      // customizations.
      dialog.addPropertiesPanel(
          new LegendPropertiesPanel((ILayerPanelPossessor) layer, moduleObject.getCustomizations()));
    }
    if (layer instanceof IMapLayer) {
      IMapLayer mapLayer = (IMapLayer) layer;
      // A map layer without a data provider gets no theme panel but still gets the scale panel
      // below.
      if (mapLayer.getDataProvider() != null) {
        try {
          // If the ThemePanel constructor throws UnsupportedOperationException, nothing is added
          // and the scale panel is still added after the catch.
          dialog.addPropertiesPanel(new ThemePanel(mapLayer, createFileChooserContext()));
        }
        catch (UnsupportedOperationException e) {
          // A provider that describes no data source (the development mock raster provider) has
          // nothing for the theme panel to show.
        }
      }
      // Every map layer gets the scale range panel, whatever happened with the theme panel.
      dialog.addPropertiesPanel(new LayerScalePropertiesPanel(mapLayer));
    }
    // Registered factories are asked for every layer, whatever its type; a null result is skipped,
    // so a factory can return null to add nothing.
    for (ILayerPropertiesPanelFactory factory : moduleObject.getLayerPropertiesPanelFactoryRegistry().getAll()) {
      IPropertiesPanel[] panels = factory.createPropertiesPanel(layer);
      if (panels != null) {
        for (IPropertiesPanel panel : panels) {
          dialog.addPropertiesPanel(panel);
        }
      }
    }
  }

  /**
   * Built anew for each theme panel from the model held by GisTerm.getModel() and the navigator
   * node info factory registry of the module's platform.
   */
  private GisRepositoryFileChooserContext createFileChooserContext() {
    ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    return new GisRepositoryFileChooserContext(cadenzaModel,
        NavigatorNodeInfoFactoryRegistry.getNavigatorNodeInfoFactoryRegistry(moduleObject.getPlatform()));
  }
}
