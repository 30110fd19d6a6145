/*
 * Context-menu action that opens the attribute table for a feature layer selection already known
 * when the menu is built. Unlike the toolbar variant, it receives a ready map selection context
 * and stores it with the selection. On execution it looks up the
 * IFeatureLayerAttributeViewExtension and passes both, with the parent component, to it.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ShowAttributeTableContextMenuAction extends SmartAction {

  private final IMapSelectionContext selectionContext;
  private final IFeatureLayerAndThemeLayerId featureLayerSelection;

  public ShowAttributeTableContextMenuAction(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapSelectionContext selectionContext) {
    // The label comes from the GIS module resource bundle under key M252.
    super(GIStermResources.getInstance().getString("M252"), GisTermProIconResources.TABLE_ICON);

    // Only the layer selection is checked for null; the selection context is stored as given.
    Ensure.ensureArgumentNotNull(featureLayerSelection);

    this.selectionContext = selectionContext;
    this.featureLayerSelection = featureLayerSelection;
  }

  @Override
  protected void execute(Component parent) {
    // Looked up per execution, so the action holds no extension reference between runs.
    final IFeatureLayerAttributeViewExtension extension = getExtensionPointRegistry().getExtension(
        IFeatureLayerAttributeViewExtension.class);
    extension.showAttributeView(
        parent,
        featureLayerSelection,
        selectionContext);
  }

  private IExtensionProvider<IPlatformExtension> getExtensionPointRegistry() {
    return GIStermModule.getInstance().getPlatform().getExtensionProvider();
  }
}
