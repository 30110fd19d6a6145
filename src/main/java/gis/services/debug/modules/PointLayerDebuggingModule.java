/*
 * Builds a debug menu of Swing actions that exercise point feature layers: joining, removing and
 * swapping generated key table models, replacing a layer's point table model, adding random or
 * hand-built point layers to the map, and deriving an iso-surface layer from a layer's interval
 * legend. The constructor builds the menu once, and getDebugMenuItem returns that same instance.
 * Each action looks up its target layer or view through inherited accessors only when it runs, so
 * nothing is bound while the menu is built. Results are reported through the inherited info and
 * error messages, and some actions also dump table contents to standard output.
 */
package gis.services.debug.modules;

import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.service.iso.IsoSurfaceLayerFactory;
import de.gallanix.lib.common.model.table.TableUtilities;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.debug.TestKeyTableModels;
import gis.services.iso.surfaces.ISOPropertyContainer;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.action.SmartAction;

public class PointLayerDebuggingModule extends AbstractFeatureLayerDebuggingModule {
  private static final String MESSAGE_TITLE = "Point Layer";
  private JMenu menu;

  public PointLayerDebuggingModule() {
    buildMenu();
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    menu = new JMenu("PointLayer");
    menu.add(createAddKeyTableModelAction());
    menu.add(createRemoveKeyTableModelAction());
    menu.add(createExchangeKeyTableModelAction());
    menu.addSeparator();
    menu.add(createSet6ColumnsPointTableModelAction());
    menu.add(createSet8ColumnsPointTableModelAction());
    menu.addSeparator();
    // Row-count actions for 1 to 9 rows come first, followed by the larger sizes below.
    for (int i=1; i<10; i++)
      menu.add(createSetRowsPointTableModelAction(i));
    menu.add(createSetRowsPointTableModelAction(100));
    menu.add(createSetRowsPointTableModelAction(200));
    menu.add(createSetRowsPointTableModelAction(400));
    menu.add(createSetRowsPointTableModelAction(800));
    menu.add(createSetRowsPointTableModelAction(1600));
    menu.add(createSetRowsPointTableModelAction(3200));
    menu.add(createSetRowsPointTableModelAction(4800));
    menu.addSeparator();
    menu.add(createE1123PointTabelModelAction());
    menu.addSeparator();
    menu.add(createE1637Action());
  }

  private Action createE1637Action() {
    Action action= new SmartAction("BugE1637 - create ISOLayer from PointLayer") {

      protected void execute(Component parentComponent) {

        FeatureLayer featureLayer = getSelectedFeatureLayer(parentComponent);
        LegendClassInterval[] intervalClasses = null;

        // Every class of the classified legend is cast to LegendClassInterval, so the layer must
        // be classified by intervals; any other legend class type makes the cast throw
        // ClassCastException before any layer is created.
        ILegendClass[] legendClasses = featureLayer.getLayerLegend().getClassifiedLegend().getClassificationLegendClasses();
        intervalClasses = new LegendClassInterval[legendClasses.length];
        for (int i=0; i<intervalClasses.length; i++)
          intervalClasses[i] = (LegendClassInterval)legendClasses[i];

        ITableResult tableResult = FeatureLayerResultFactory.createTableResult(featureLayer);
        TableModel model = tableResult.getTableModel();
        // The east and north column indices come from the table result built from this layer and
        // go to the iso-surface factory together with that result's table model, so they index
        // into the same model.
        int easting = new TableResultHelper(tableResult).getEastCoordinateColumnIndex();
        int northing = new TableResultHelper(tableResult).getNorthCoordinateColumnIndex();

        ISOPropertyContainer properties = new ISOPropertyContainer();
        properties.setLegend(intervalClasses);
        properties.setSelectedAttribute("Summe(Mess"); //Attributname relativ willkürlich gesetzt

        IMapLayer layer = new IsoSurfaceLayerFactory().createIsoSurfaceLayer(model, easting  , northing,properties);
        getGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(layer));
      }
    };


    return action;
  }

    private Action createE1123PointTabelModelAction() {
      return new SmartAction("Add Bug E1123 PointTableModel Layer") {
        protected void execute(Component parentComponent) {
          String[] columnNames = new String[]{"ID","East","North","Value"};
          Object[][] data = new Object[3][4];
          // Each value is a float literal widened to Double, so the stored number is the float's
          // nearest value; for example, 0.02f becomes about 0.0199999995, not exactly 0.02.
          addRow(data,0, new Object[]{new Integer(1),TestKeyTableModels.createRandomEastValue(),TestKeyTableModels.createRandomNorthValue(),new Double(0.02f)});
          addRow(data,1, new Object[]{new Integer(2),TestKeyTableModels.createRandomEastValue(),TestKeyTableModels.createRandomNorthValue(),new Double(2.9f)});
          addRow(data,2, new Object[]{new Integer(3),TestKeyTableModels.createRandomEastValue(),TestKeyTableModels.createRandomNorthValue(),new Double(1.9f)});
          DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
          KeyTableModel tm1 = new DefaultKeyTableModel(new int[] { 0 }, tableModel);

          // Indices 1, 2 and 0 match the East, North and ID columns of the table built above, and
          // column 0 is also the key column.
          FeatureLayer featureLayer = new PointFeatureLayerFactory().createPointFeatureLayer(
            tm1, 1, 2, 0).getFeatureLayer();
          featureLayer.setName("E1123");
          getSelectedGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(featureLayer));
        }
      };
    }

  private Action createSetRowsPointTableModelAction(final int rowCount) {
    return new SmartAction("Create new FeatureLayer "+rowCount+" rows PointTableModel") {
      protected void execute(Component parentComponent) {
        // Each action captures its own rowCount, so the menu entries differ only in the size of
        // the random layer they add.
        FeatureLayer featureLayer = TestFeatureLayerFactory.createRandomPointFeatureLayer(rowCount);
        getGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(featureLayer));
      }
    };
  }

  private Action createSet6ColumnsPointTableModelAction() {
    return new SmartAction("Set 6 Columns PointTableModel") {
      protected void execute(Component parentComponent) {
        FeatureLayer layer = getSelectedFeatureLayer(parentComponent);
        KeyTableModel tm1 = TestKeyTableModels.createKTM(10, true, true);
        // The 6- and 8-column actions pass the same column indices and differ only in the last
        // flag given to createKTM; the resulting point table model is printed after a separator
        // line.
        layer.setPointTableModel(tm1, 2, 3, 1, 5, 6);
        System.out.println("---");
        TableUtilities.dumpTableModel(layer.getPointTableModel());
      }
    };
  }

  private Action createSet8ColumnsPointTableModelAction() {
    return new SmartAction("Set 8 Columns PointTableModel") {
      protected void execute(Component parentComponent) {
        FeatureLayer layer = getSelectedFeatureLayer(parentComponent);
        KeyTableModel tm1 = TestKeyTableModels.createKTM(10, true, false);
        layer.setPointTableModel(tm1, 2, 3, 1, 5, 6);
        System.out.println("---");
        TableUtilities.dumpTableModel(layer.getPointTableModel());
      }
    };
  }

  private Action createExchangeKeyTableModelAction() {
    return new SmartAction("Exchange first KeyTableModel") {
      protected void execute(Component parentComponent) {
        // Removal runs first; if the layer has no key table model, an error is shown but the add
        // step still runs, so the count can end up higher than before.
        doRemoveKeyTableModel(parentComponent);
        doAddKeyTableModel(parentComponent);
      }
    };
  }

  private Action createAddKeyTableModelAction() {
    return new SmartAction("Add random KeyTableModel") {
      protected void execute(Component parentComponent) {
        doAddKeyTableModel(parentComponent);
      }
    };
  }

  private Action createRemoveKeyTableModelAction() {
    return new SmartAction("Remove first KeyTableModel") {
      protected void execute(Component parentComponent) {
        doRemoveKeyTableModel(parentComponent);
      }
    };
  }

  private void doRemoveKeyTableModel(Component parent) {
    FeatureLayer featureLayer = getSelectedFeatureLayer(parent);
    if (featureLayer.getJoinFacade().getKeyTableModelCount() == 0) {
      indicateErrorMessage(parent, "FeatureLayer does not have a KeyTableModel.");
      return;
    }
    // Only the first joined model (index 0) is removed, and the remaining count is then reported.
    featureLayer.getJoinFacade().removeJoinedKeyTableModel(featureLayer.getJoinFacade().getKeyTableModel(0));
    indicateTableModelCount(parent, featureLayer);
  }

  private void indicateTableModelCount(Component parent, FeatureLayer featureLayer) {
    String text = "FeatureLayer has now " + featureLayer.getJoinFacade().getKeyTableModelCount() + " ktms.";
    indicateInfoMessage(parent, text);
  }

  /**
   * This counter is static, so every instance shares it. It prefixes generated string values so
   * that tables added by successive actions hold different text, and it grows by one each time an
   * add reaches the join.
   */
  private static int actionCounter = 0;

  private void doAddKeyTableModel(Component parent) {
    FeatureLayer featureLayer = getSelectedFeatureLayer(parent);
    // The point table model is the preferred source, and the layer's general table model is the
    // fallback; with neither, the action ends with an error.
    TableModel table = featureLayer.getPointTableModel();
    if (table == null) {
      table = featureLayer.getTableModel();
      if (table == null) {
        indicateErrorMessage(parent, "FeatureLayer does not have a PointTableModel.");
        return;
      }
    }

    // Columns 0 and 1 serve as keys both here and for the join below, which is why their values
    // are copied from the source rows.
    final int[] keyColumns = new int[] { 0, 1 };
    int rowCount = table.getRowCount();
    // The row and column counts are raised to at least 5 because the fixed cells written after the
    // loops reach row 4 and column 4. For a 3-row, 4-column source the new model is 5 by 5, and
    // rows 3 and 4 hold generated strings even in the key columns.
    if (rowCount < 5)
      rowCount = 5;
    int columnCount = table.getColumnCount();
    if (columnCount < 5)
      columnCount = 5;

    DefaultKeyTableModel newKeyTableModel = new DefaultKeyTableModel(keyColumns, rowCount, columnCount);

    // Names are set only for as many columns as the source has: columns 0 and 1 keep the source
    // names, and the rest get a long generated name.
    for (int j = 0; j < table.getColumnCount(); j++) {
      if ((j==0) || (j==1))
        newKeyTableModel.setColumnName(table.getColumnName(j), j);
      else
        newKeyTableModel.setColumnName("Random " + j + " and this is for showing how really large attribute names will look like", j);
    }

    // Column 3 gets Double i*j and column 4 gets Integer i*j. The other columns copy source values
    // for key columns within the source's rows and otherwise get counter-prefixed text; for
    // example, with a counter of 2, cell (1,2) becomes "2value 1,2".
    for (int j = 0; j < columnCount; j++) {
      for (int i = 0; i < newKeyTableModel.getRowCount(); i++) {
        if (j == 3)
          newKeyTableModel.setValueAt(new Double(i*j), i, j);
        else
        if (j == 4)
          newKeyTableModel.setValueAt(new Integer(i*j), i, j);
        else
          if (i >= table.getRowCount())
            newKeyTableModel.setValueAt(actionCounter + "value " + i + "," + j, i, j);
          else
            if ((j==0) || (j==1))
              newKeyTableModel.setValueAt(table.getValueAt(i, j), i, j);
            else
              newKeyTableModel.setValueAt(actionCounter + "value " + i + "," + j, i, j);

      }
    }

    // These lines overwrite cells with edge values: an empty string and null in column 2, then
    // NaN, both infinities, and the largest and smallest positive double in column 3, then the
    // integer extremes in column 4.
    newKeyTableModel.setValueAt("", 0, 2);
    newKeyTableModel.setValueAt(null, 1, 2);

    newKeyTableModel.setValueAt(new Double(Double.NaN), 0, 3);
    newKeyTableModel.setValueAt(new Double(Double.NEGATIVE_INFINITY), 1, 3);
    newKeyTableModel.setValueAt(new Double(Double.POSITIVE_INFINITY), 2, 3);
    newKeyTableModel.setValueAt(new Double(Double.MAX_VALUE), 3, 3);
    newKeyTableModel.setValueAt(new Double(Double.MIN_VALUE), 4, 3);

    newKeyTableModel.setValueAt(new Integer(Integer.MAX_VALUE), 0, 4);
    newKeyTableModel.setValueAt(new Integer(Integer.MIN_VALUE), 1, 4);

    featureLayer.getJoinFacade().addKeyTableModel(newKeyTableModel, keyColumns);

    actionCounter++;
    TableUtilities.dumpTableModel(newKeyTableModel);
    indicateTableModelCount(parent, featureLayer);
  }

  @Override
  protected String getMessageTitle() {
    return MESSAGE_TITLE;
  }
}
