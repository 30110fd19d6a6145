/*
 * Adapts a layer properties-panel factory to the dialog-page factory contract. Each call asks the
 * wrapped factory for the layer's panels and wraps every panel in its own
 * PropertiesPanelToDialogPageAdapter. The result is one page per panel.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.IMapPropertiesDialogPage;
import gis.gisterm.dialog.maplayer.PropertiesPanelToDialogPageAdapter;
import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class PropertiesPanelFactoryToDialogPageFactoryAdapter implements IMapPropertiesDialogPageFactory {

  /**
   * Source of the panels. New panels are requested on every createDialogPages call, and nothing is
   * cached here.
   */
  private final ILayerPropertiesPanelFactory factory;

  public PropertiesPanelFactoryToDialogPageFactoryAdapter(ILayerPropertiesPanelFactory factory) {
    this.factory = factory;
  }

  @Override
  public IMapPropertiesDialogPage[] createDialogPages(GenericLayer layer) {
    final IPropertiesPanel[] propertyPanels = factory.createPropertiesPanel(layer);
    // The element class is passed so that the returned array has the IMapPropertiesDialogPage[]
    // type the interface requires.
    return ArrayUtilities.transform(propertyPanels, IMapPropertiesDialogPage.class, new ITransformer<IPropertiesPanel, IMapPropertiesDialogPage>() {
      @Override
      public IMapPropertiesDialogPage transform(IPropertiesPanel propertyPanel) {
        // A separate adapter per panel, so every page delegates to exactly one panel.
        return new PropertiesPanelToDialogPageAdapter(propertyPanel);
      }
    });
  }
}
