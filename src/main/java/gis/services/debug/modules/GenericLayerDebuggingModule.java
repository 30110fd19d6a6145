/*
 * Adds a "Generic Layer" submenu that inserts raster layers backed by a mock data provider into
 * the selected map view. One entry keeps the provider's default extent and the other clears it. A
 * static block registers a persister for the mock provider type before any such layer exists. Both
 * actions wrap the new layer in a LayerTheme and add it to the theme model of the application's
 * currently selected view, not the view set on this module.
 */
package gis.services.debug.modules;

import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gisterm.map.layer.datasource.debug.MockRasterLayerDataProvider;
import gis.gisterm.map.layer.datasource.debug.MockRasterLayerDataProviderPersister;
import gis.gisterm.map.layer.persistence.GisLayerDataProviderSourceRegistry;
import gis.services.ServiceUtilities;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class GenericLayerDebuggingModule extends AbstractDebuggingModule {

  static {
    // Runs once when the class is loaded. The isRegistered check keeps the same type key from
    // being registered twice if another component registered it first.
    if (!GisLayerDataProviderSourceRegistry.getInstance().isRegistered(
        "MockRasterLayerDataProvider.type")) {
      GisLayerDataProviderSourceRegistry.getInstance().register(
          "MockRasterLayerDataProvider.type", new MockRasterLayerDataProviderPersister());
    }
  }

  private JMenu menu;

  public GenericLayerDebuggingModule() {
    buildMenu();
  }

  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    menu = new JMenu("Generic Layer");
    menu.add(createAddGenericRasterLayerAction());
    menu.add(createAddGenericRasterLayerWithoutExtentAction());
  }

  private Action createAddGenericRasterLayerAction() {
    return new AbstractAction("Create GenericRasterLayer") {
      public void actionPerformed(ActionEvent e) {
        IRasterLayerDataProvider dataProvider = new MockRasterLayerDataProvider();
        IGenericRasterLayer layer = dataProvider.createGenericRasterLayer();
        layer.setName("GenericRasterLayer");
        ServiceUtilities.getGisTerm().getSelectedGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(layer));
      }
    };
  }

  private Action createAddGenericRasterLayerWithoutExtentAction() {
    return new AbstractAction("Create GenericRasterLayer without extent") {
      public void actionPerformed(ActionEvent e) {
        MockRasterLayerDataProvider dataProvider = new MockRasterLayerDataProvider();
        // Clearing the extent before createGenericRasterLayer makes the layer come up with no
        // extent, which is the case this entry builds.
        dataProvider.setExtent(null);
        IGenericRasterLayer layer = dataProvider.createGenericRasterLayer();
        layer.setName("GenericRasterLayer without extent");
        ServiceUtilities.getGisTerm().getSelectedGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(layer));
      }
    };
  }

}
