/*
 * Offers a Surface Layer debug menu with two actions that join a 16-row key table model onto the
 * feature layer named by BUNDESLAENDER_LAYER in the selected view. The two tables carry the same
 * text and integer columns and differ only in key column 0: two-digit strings "01" to "16" in one,
 * and BigDecimal 1 to 16 in the other. Each action looks the layer up by name when it runs, shows
 * an info message if the layer is absent, and otherwise joins on column 0. The menu is built
 * lazily on first request.
 */
package gis.services.debug.modules;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.swing.action.SmartAction;

public class SurfaceLayerDebuggingModule extends AbstractDebuggingModule {

  private static final String BUNDESLAENDER_LAYER = "Bundesl\u00e4nder";
  /**
   * This stays null until getDebugMenuItem first runs; later calls return the same menu.
   */
  private JMenu basicMenu;

  @Override
  public JMenuItem getDebugMenuItem() {
    if (basicMenu == null)
      buildBasicMenu();
    return basicMenu;
  }

  /**
   * This method is public and does not check for an existing menu, so calling it again replaces
   * the menu, and a menu handed out earlier is no longer the one returned.
   */
  public void buildBasicMenu() {
    basicMenu = new JMenu("Surface Layer");
    basicMenu.add(createJoinToShapeBundeslaenderItem());
    basicMenu.add(createJoinToGISBundeslaenderItem());
  }

  private Action createJoinToShapeBundeslaenderItem() {
    return new SmartAction("Join shape ktm to layer '" + BUNDESLAENDER_LAYER + "'") {
      protected void execute(Component parentComponent) {
        FeatureLayer layer = findFeatureLayer(BUNDESLAENDER_LAYER);
        if (layer == null) {
          indicateInfoMessage(parentComponent, "Layer '" + BUNDESLAENDER_LAYER + "' not found in current GisView.");
          return;
        }
        // The key column index 0 given to the join matches the key column the model was built
        // with.
        layer.getJoinFacade().addKeyTableModel(createKtmForShapeBundeslaender(), new int[] { 0 });
      }
    };
  }

  private Action createJoinToGISBundeslaenderItem() {
    return new SmartAction("Join db-ktm to layer '" + BUNDESLAENDER_LAYER + "'") {
      protected void execute(Component parentComponent) {
        FeatureLayer layer = findFeatureLayer(BUNDESLAENDER_LAYER);
        if (layer == null) {
          indicateInfoMessage(parentComponent, "Layer '" + BUNDESLAENDER_LAYER + "' not found in current GisView.");
          return;
        }
        layer.getJoinFacade().addKeyTableModel(createKtmForGISBundeslaender(), new int[] { 0 });
      }
    };
  }

  private KeyTableModel createKtmForShapeBundeslaender() {
    String[] columnNames = new String[] { "ID", "Stringdings", "Int is fine" };
    Object[][] data = new Object[16][3];
    // Keys are zero-padded two-character strings, and the integer column takes only the values 1
    // to 4, so several rows share each value.
    addRow(data, 0, new Object[] { "01", "1st", new Integer(1) });
    addRow(data, 1, new Object[] { "02", "2nd", new Integer(2) });
    addRow(data, 2, new Object[] { "03", "3rd", new Integer(3) });
    addRow(data, 3, new Object[] { "04", "4th", new Integer(4) });
    addRow(data, 4, new Object[] { "05", "5th", new Integer(1) });
    addRow(data, 5, new Object[] { "06", "6th", new Integer(3) });
    addRow(data, 6, new Object[] { "07", "7th", new Integer(1) });
    addRow(data, 7, new Object[] { "08", "8th", new Integer(4) });
    addRow(data, 8, new Object[] { "09", "9th", new Integer(3) });
    addRow(data, 9, new Object[] { "10", "10th", new Integer(2) });
    addRow(data, 10, new Object[] { "11", "11th", new Integer(3) });
    addRow(data, 11, new Object[] { "12", "12th", new Integer(1) });
    addRow(data, 12, new Object[] { "13", "13th", new Integer(4) });
    addRow(data, 13, new Object[] { "14", "14th", new Integer(1) });
    addRow(data, 14, new Object[] { "15", "15th", new Integer(2) });
    addRow(data, 15, new Object[] { "16", "16th", new Integer(1) });
    DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
    return new DefaultKeyTableModel(new int[] { 0 }, tableModel);
  }

  private KeyTableModel createKtmForGISBundeslaender() {
    String[] columnNames = new String[] { "ID", "Stringdings", "Int is fine" };
    Object[][] data = new Object[16][3];
    // The rows match the shape table, but the keys are BigDecimal values instead of strings.
    addRow(data, 0, new Object[] { new BigDecimal(1), "1st", new Integer(1) });
    addRow(data, 1, new Object[] { new BigDecimal(2), "2nd", new Integer(2) });
    addRow(data, 2, new Object[] { new BigDecimal(3), "3rd", new Integer(3) });
    addRow(data, 3, new Object[] { new BigDecimal(4), "4th", new Integer(4) });
    addRow(data, 4, new Object[] { new BigDecimal(5), "5th", new Integer(1) });
    addRow(data, 5, new Object[] { new BigDecimal(6), "6th", new Integer(3) });
    addRow(data, 6, new Object[] { new BigDecimal(7), "7th", new Integer(1) });
    addRow(data, 7, new Object[] { new BigDecimal(8), "8th", new Integer(4) });
    addRow(data, 8, new Object[] { new BigDecimal(9), "9th", new Integer(3) });
    addRow(data, 9, new Object[] { new BigDecimal(10), "10th", new Integer(2) });
    addRow(data, 10, new Object[] { new BigDecimal(11), "11th", new Integer(3) });
    addRow(data, 11, new Object[] { new BigDecimal(12), "12th", new Integer(1) });
    addRow(data, 12, new Object[] { new BigDecimal(13), "13th", new Integer(4) });
    addRow(data, 13, new Object[] { new BigDecimal(14), "14th", new Integer(1) });
    addRow(data, 14, new Object[] { new BigDecimal(15), "15th", new Integer(2) });
    addRow(data, 15, new Object[] { new BigDecimal(16), "16th", new Integer(1) });
    DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
    return new DefaultKeyTableModel(new int[] { 0 }, tableModel);
  }

  private FeatureLayer findFeatureLayer(String layerName) {
    IGisView gisView = getSelectedGisView();
    // Callers treat a null result as not found; a layer with that name that is not a FeatureLayer
    // makes the cast throw ClassCastException.
    return (FeatureLayer) MapModelUtilities.getLayerByName(gisView.getMapModel(), layerName);
  }

}
