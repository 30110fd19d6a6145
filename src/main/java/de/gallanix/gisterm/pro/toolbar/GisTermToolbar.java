/*
 * Builds the main toolbar from a fixed sequence of buttons: theme browser, open file, save map,
 * print, attribute search and stop current queries. Most actions come from the controller; the
 * others are created here. The attribute search action gets providers that look up the GIS view
 * through the given view container each time they are asked. It therefore follows whatever view
 * the container returns at that moment, not the one present at construction. The open action needs
 * a GIS file type extension from the extension provider.
 */
package de.gallanix.gisterm.pro.toolbar;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContextProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveMmlAction;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gisterm.pro.file.open.OpenGisFileAction;

import gis.gisterm.dialog.toolbar.DisyToolbar;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.view.GisTermView;
import gis.services.guiconfigurator.GIStermController;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * Default toolbar implementation. Uses {@link #addSeparator()} between button blocks.
 */
public class GisTermToolbar extends DisyToolbar {

  private static final long serialVersionUID = 3906091169665791539L;

  public GisTermToolbar(IExtensionProvider extensionProvider, GIStermController gisTermController, IDisplayToolbar displayToolbar,
      IGisViewProvider gisViewContainer, IMapModelThemeAddContext layerInitializationHandlerRegistry) {

    // Call order fixes the button order. Separators split the blocks: theme browser, open and
    // save; print; attribute search; stop queries.
    addThemeBrowserButton(gisTermController);
    addOpenFileButton(extensionProvider, layerInitializationHandlerRegistry);
    addSaveMapButton();
    addSeparator();
    addPrintViewButton(gisTermController);
    addSeparator();
    addAttributeSearchButton(gisViewContainer, displayToolbar);
    addSeparator();
    addToolbarButton(gisTermController.getStopCurrentQueriesAction());
  }

  private void addAttributeSearchButton(IGisViewProvider gisViewContainer, final IDisplayToolbar displayToolbar) {
    // Resolved on each call, so the map model comes from the view the container holds when the
    // search runs.
    IProvider<IMapModel> mapModelProvider = new IProvider<IMapModel>() {
      @Override
	public IMapModel getObject() {
        return gisViewContainer.getGisView().getMapModel();
      }
    };
    // This fallback configuration is what the result dialog's feature view is built with.
    FeatureViewDialogConfiguration configuration = FeatureViewDialogConfiguration.createFallBackInstance();
    addToolbarButton(new AttributeSearchAction(new IMapDisplayContextProvider() {
      @Override
	public IMapDisplayContext getMapDisplayContext() {
        // A new context is built on each request; its display is looked up through the container
        // when asked, while the toolbar is always the one passed to the constructor.
        return new IMapDisplayContext(){

          @Override
          public IMapRasterDisplay getDisplay() {
            return gisViewContainer.getGisView().getDisplay();
          }

          @Override
          public IDisplayToolbar getDisplayToolbar() {
            return displayToolbar;
          }};
      }
    }, mapModelProvider, configuration));
  }

  private void addSaveMapButton() {
    // The save action takes its view container from the GisTermView singleton, not from the
    // container passed to the constructor.
    addToolbarButton(new SaveMmlAction(GisTermView.getInstance().getGisViewContainer()));
  }

  private void addOpenFileButton(IExtensionProvider<IPlatformExtension> extensionProvider,
      IMapModelThemeAddContext mapModelThemeAddContext) {
    // The GIS file type extension must be available from the extension provider, since it is
    // fetched as required here.
    IGisFileTypeExtension extension = extensionProvider.getRequiredExtension(IGisFileTypeExtension.class);
    SmartAction openAction = new OpenGisFileAction(GisFileTypeFilters.ALL_MAP_FILES_FILE_FILTER, extension.getGisFileTypeProvider(),
        mapModelThemeAddContext);
    addToolbarButton(openAction, "StdToolbar.openFile"); //$NON-NLS-1$
  }

  private void addThemeBrowserButton(GIStermController controller) {
    addToolbarButton(controller.getThemeBrowserAction(), "StdToolbar.mapBut"); //$NON-NLS-1$
  }

  private void addPrintViewButton(GIStermController controller) {
    addToolbarButton(controller.getPrintViewAction(), "StdToolbar.printBut"); //$NON-NLS-1$
  }
}
