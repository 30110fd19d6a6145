/*
 * Builds a map designer configuration for one map design model. createConfiguration wires a
 * graphics object factory, a snapping model seeded from the settings, a processing provider, one
 * shared tools instance and a zoom provider into a smart graphics editor factory. It then fills
 * the configuration's toolbar builder group by group: file actions, snapping and page setup, the
 * zoom panel, the navigation tool buttons and the element actions. The actions receive the model
 * rather than its current design, so they act on whatever design it holds when they run.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.pro.icon.TranslationIconResources;
import de.gallanix.cadenza.pro.icon.ZoomIconResources;
import de.gallanix.cadenza.report.IConfigurablePageConfigurationProvider;
import de.gallanix.cadenza.report.page.IPageConfigurationListener;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.pro.editor.IReportPartEditorFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.SmartGraphicsReportPartEditorFactory;
import de.gallanix.cadenza.report.pro.smartgraphics.object.IReportGraphicsObjectFactory;
import de.gallanix.gis.gisterm.ToolbarSelectionIconResources;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignLoadAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignSaveAsAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignSaveAsDefaultAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerAddRepositoryImageAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerNewHorizontalLineAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerNewLegendElementAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerNewNorthArrowElementAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.MapDesignerNewVerticalLineAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.MapDesignerGraphicsObjectProcessingProvider;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.text.MapDesignerNewTextElementAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools.GraphicsEditorMapPanTool;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools.GraphicsEditorMapZoomInTool;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools.GraphicsEditorMapZoomOutTool;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools.GraphicsEditorToolButtonConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools.GraphicsEditorToolButtonsPanel;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.MapDesignerGraphicsObjectFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.IMapDesignerSettingsConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.page.MapDesignerPageSetupAction;
import de.gallanix.gis.gisterm.mapdesigner.pro.zoom.ZoomConfigurationProvider;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.file.IFileTypeProvider;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.smartgraphics.processing.IGraphicsObjectProcessingProvider;
import de.gallanix.smartgraphics.view.GraphicsEditorTools;
import de.gallanix.smartgraphics.view.snap.SnappingConfigurationModel;
import de.gallanix.smartgraphics.view.snap.grid.SnapConfigurationAction;
import de.gallanix.smartgraphics.view.tool.IGraphicsEditorTool;

import net.gallanix.commons.core.creation.ISimpleFactory;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import javax.swing.JComponent;

import net.gallanix.commons.swing.toolbar.ToolBarGroupItemStructureBuilder;

public class MapDesignerConfigurationFactory {

  private final IMapDesignerSettingsConfiguration settingsConfiguration;
  private final IMapDesignPersisterProvider mapDesignPersisterProvider;
  private final IImageSelector imageSelector;
  private final IFileTypeProvider fileTypeProvider;

  public MapDesignerConfigurationFactory(
      IMapDesignerSettingsConfiguration settingsConfiguration,
      IMapDesignPersisterProvider mapDesignPersisterProvider,
      IImageSelector imageSelector,
      IFileTypeProvider mapDesignFileTypeProvider) {

    // Only the settings and the persister provider are checked for null; the image selector and
    // file type provider are stored unchecked and passed on as given.
    Ensure.ensureArgumentNotNull(settingsConfiguration);
    Ensure.ensureArgumentNotNull(mapDesignPersisterProvider);
    this.settingsConfiguration = settingsConfiguration;
    this.mapDesignPersisterProvider = mapDesignPersisterProvider;
    this.imageSelector = imageSelector;
    this.fileTypeProvider = mapDesignFileTypeProvider;
  }

  /**
   * Each call creates new editor parts and a new toolbar builder. The model is only captured here;
   * its value is read later by the actions and the page configuration provider.
   */
  public IMapDesignerConfiguration createConfiguration(final ObjectModel<IMapDesign> mapDesignModel) {

    final IReportGraphicsObjectFactory graphicsObjectFactory = new MapDesignerGraphicsObjectFactory();
    final SnappingConfigurationModel snappingConfigurationModel = new SnappingConfigurationModel();
    // Grid visibility is copied from the settings once per call; from then on the snap
    // configuration action and the editor share this model.
    snappingConfigurationModel
        .getGridConfigurationModel()
        .setGridVisible(settingsConfiguration.getSnapConfiguration().isGridVisible());

    // The same image selector also backs the repository image action added at the end.
    final IGraphicsObjectProcessingProvider graphicsObjectProcessingProvider = new MapDesignerGraphicsObjectProcessingProvider(
        imageSelector);

    final boolean renderOldPositionGraphicsEnabled = false;
    // One tools instance serves both sides. The factory below returns it on every call, and
    // createToolButtonsPanel writes button choices into its selected tool model, so the editor and
    // the buttons share that model. Returning a new instance would separate them.
    final GraphicsEditorTools tools = new GraphicsEditorTools();

    final ISimpleFactory<GraphicsEditorTools> graphicsEditorToolsFactory = new ISimpleFactory<GraphicsEditorTools>() {
      @Override
      public GraphicsEditorTools createInstance() {
        return tools;
      }
    };

    // Shared by the editor factory and the zoom panel, so both work on one zoom state; the start
    // value is the settings' zoom percent.
    final ZoomConfigurationProvider zoomConfigurationProvider = new ZoomConfigurationProvider(
        settingsConfiguration.getZoomPercent());

    final IReportPartEditorFactory editorFactory = new SmartGraphicsReportPartEditorFactory(
        graphicsObjectFactory,
        graphicsObjectProcessingProvider,
        graphicsEditorToolsFactory,
        zoomConfigurationProvider,
        snappingConfigurationModel,
        renderOldPositionGraphicsEnabled);

    final MapDesignerConfiguration mapDesignerConfiguration = new MapDesignerConfiguration(editorFactory);
    // This builder belongs to the configuration returned below, so every item added here appears
    // in its getActions result under the given group.
    final ToolBarGroupItemStructureBuilder<MapDesignerActionGroup> actions = mapDesignerConfiguration.getActions();
    // Loading uses the file persister and the file type provider. The two save actions below write
    // through the same persister provider, the last one through the default design persister.
    actions.add(MapDesignerActionGroup.FILE, new MapDesignLoadAction(
        mapDesignModel,
        mapDesignPersisterProvider.getFilePersister(),
        fileTypeProvider));
    actions.add(MapDesignerActionGroup.FILE, new MapDesignSaveAsAction(
        mapDesignModel,
        mapDesignPersisterProvider.getFilePersister()));
    actions.add(MapDesignerActionGroup.FILE, new MapDesignSaveAsDefaultAction(
        mapDesignModel,
        mapDesignPersisterProvider.getDefaultDesignPersister()));
    // Edits the same snapping model the editor factory received.
    actions.add(MapDesignerActionGroup.EDITOR_BASICS, new SnapConfigurationAction(snappingConfigurationModel));
    // Forwards to the design the model holds at call time, so page setup follows a design replaced
    // by loading. Both calls dereference the model's value, so they need a design to be present.
    // The listener methods throw UnsupportedOperationException, so no listener can be registered
    // on this provider.
    final IConfigurablePageConfigurationProvider pageConfigurationProvider = new IConfigurablePageConfigurationProvider() {

      @Override
      public PageConfiguration getPageConfiguration() {
        return mapDesignModel.getValue().getPageConfigurationProvider().getPageConfiguration();
      }

      @Override
      public void setPageConfiguration(PageConfiguration pageConfiguration) {
        mapDesignModel.getValue().getPageConfigurationProvider().setPageConfiguration(pageConfiguration);
      }

      public void removePageConfigurationListener(IPageConfigurationListener listener) {
        throw new UnsupportedOperationException();
      }

      public void addPageConfigurationListener(IPageConfigurationListener listener) {
        throw new UnsupportedOperationException();
      }
    };

    // Limits come in millimetres. For example, a configured width of 0.0 and height of 600.0 give
    // a sizeLimit of A0 width by 600 mm.
    final IPageSizeLimitation pageSizeLimitation = settingsConfiguration.getPageSizeLimitation();
    final PhysicalDimension sizeLimit = new PhysicalDimension(
        pageSizeLimitation.getMaximumPageWidthInMillimeters(),
        pageSizeLimitation.getMaximumPageHeightInMillimeters(),
        Unit.MILLIMETER);
    actions.add(MapDesignerActionGroup.EDITOR_BASICS, new MapDesignerPageSetupAction(pageConfigurationProvider, sizeLimit));

    final MapDesignerZoomPanel zoomPanel = new MapDesignerZoomPanel(zoomConfigurationProvider);
    JComponent zoomPanelItem = zoomPanel.getContent();
    actions.add(MapDesignerActionGroup.ZOOM, zoomPanelItem);

    // Built on the shared tools instance and added as a single component to the navigation group.
    final GraphicsEditorToolButtonsPanel toolButtonsPanel = createToolButtonsPanel(tools);
    final JComponent toolButtonsPanelItem = toolButtonsPanel.getContent();
    actions.add(MapDesignerActionGroup.NAVIGATE, toolButtonsPanelItem);

    // Each element action gets the design model; only the image action also needs the image
    // selector.
    actions.add(MapDesignerActionGroup.ADD_ELEMENTS, new MapDesignerNewLegendElementAction(mapDesignModel));
    actions.add(MapDesignerActionGroup.ADD_ELEMENTS, new MapDesignerNewNorthArrowElementAction(mapDesignModel));
    actions.add(MapDesignerActionGroup.ADD_ELEMENTS, new MapDesignerNewTextElementAction(mapDesignModel));
    actions.add(MapDesignerActionGroup.ADD_ELEMENTS, new MapDesignerNewHorizontalLineAction(mapDesignModel));
    actions.add(MapDesignerActionGroup.ADD_ELEMENTS, new MapDesignerNewVerticalLineAction(mapDesignModel));
    actions.add(MapDesignerActionGroup.ADD_ELEMENTS, new MapDesignerAddRepositoryImageAction(mapDesignModel, imageSelector));

    return mapDesignerConfiguration;
  }

  /**
   * Builds the four-button tool panel. A separate selection model, starting at the
   * select-and-interact tool, drives the buttons, and a listener copies each new choice into the
   * tools' selected tool model.
   */
  private GraphicsEditorToolButtonsPanel createToolButtonsPanel(final GraphicsEditorTools tools) {
    final ObjectModel<IGraphicsEditorTool> mouseToolSelectionModel = new ObjectModel<IGraphicsEditorTool>(
        tools.getSelectAndInteractTool());

    // The link runs one way: a value set directly on the tools' selected tool model is not copied
    // back into this selection model.
    mouseToolSelectionModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        final IGraphicsEditorTool selectedTool = mouseToolSelectionModel.getValue();
        tools.getSelectedToolModel().setValue(selectedTool);
      }
    });

    // Icon, text and tool for each button. The select button reuses the tools' own select tool,
    // which matches the selection model's initial value; pan, zoom-in and zoom-out get fresh tool
    // instances.
    final GraphicsEditorToolButtonConfiguration[] buttonSetups = new GraphicsEditorToolButtonConfiguration[] {
        new GraphicsEditorToolButtonConfiguration(
            ToolbarSelectionIconResources.POINT_SELECT,
            "Objekte auswählen, verschieben und in der Größe ändern",
            tools.getSelectAndInteractTool()),
        new GraphicsEditorToolButtonConfiguration(
            TranslationIconResources.PAN_ICON,
            "Kartenbereich verschieben",
            new GraphicsEditorMapPanTool()),
        new GraphicsEditorToolButtonConfiguration(
            ZoomIconResources.ZOOM_IN_ICON,
            "Bereichsvergrößerung",
            new GraphicsEditorMapZoomInTool()),
        new GraphicsEditorToolButtonConfiguration(
            ZoomIconResources.ZOOM_OUT_ICON,
            "Bereichsverkleinerung",
            new GraphicsEditorMapZoomOutTool())

    };
    return new GraphicsEditorToolButtonsPanel(
        buttonSetups,
        mouseToolSelectionModel);
  }
}
