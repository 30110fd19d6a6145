/*
 * Toolbar action that opens the attribute table for the single feature layer selected in a GIS
 * view. On execution it looks up the IFeatureLayerAttributeViewExtension from the platform
 * extension provider. It then wraps the container's current GIS view in a map selection context.
 * That context, the parent component and the selection all go to the extension. The context reads
 * the map model and builds display contexts from the captured view only when asked, not up front.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.pro.map.layer.feature.action.AbstractSingleFeatureLayerEnabledAction;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.display.algorithm.MapRasterDisplayContext;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.IGisView;

import java.awt.Component;

public class ShowAttributeTableAction extends AbstractSingleFeatureLayerEnabledAction {

  /**
   * Toolbar passed into every raster display context the selection context builds.
   */
  private final IDisplayToolbar displayToolbar;

  public ShowAttributeTableAction(IGisViewContainer gisViewContainer, IDisplayToolbar displayToolbar) {
    super(gisViewContainer, "Attributtabelle anzeigen", GisTermProIconResources.TABLE_ICON);
    this.displayToolbar = displayToolbar;
  }

  @Override
  protected void execute(Component parent, IFeatureLayerAndThemeLayerId selection) {
    // The extension is fetched on every execution rather than cached, so whichever one the
    // platform provides at that moment is used.
    final IFeatureLayerAttributeViewExtension extension = getExtensionPointRegistry().getExtension(
        IFeatureLayerAttributeViewExtension.class);
    // The view is taken once per execution; the anonymous context below keeps this reference
    // rather than asking the container again.
    final IGisView gisView = getGisViewContainer().getGisView();
    IMapSelectionContext mapSelectionContext = new IMapSelectionContext() {

      @Override
      public IMapModel getMapModel() {
        return gisView.getMapModel();
      }

      @Override
      public IMapDisplayContext getDisplayContext() {
        // Each call builds a new raster display context from the view's current display and the
        // stored toolbar.
        return new MapRasterDisplayContext(gisView.getDisplay(), displayToolbar);
      }
    };

    extension.showAttributeView(
        parent,
        selection,
        mapSelectionContext);
  }

  /**
   * Resolved on each call through the module singleton's platform rather than held in a field.
   */
  private IExtensionProvider<IPlatformExtension> getExtensionPointRegistry() {
    return GIStermModule.getInstance().getPlatform().getExtensionProvider();
  }

}
