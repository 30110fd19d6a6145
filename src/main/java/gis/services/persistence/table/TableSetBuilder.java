/*
 * Serializes the table models behind map layers into one tables element under a given parent,
 * giving each distinct model an increasing numeric ID. The caller's map records which model got
 * which ID, so a model reached through several layers is written once and its ID can be looked up
 * later; the tables element is created only when the first model is stored.
 */
package gis.services.persistence.table;

import de.gallanix.gis.gisterm.map.layer.feature.join.FeatureLayerJoinFacade;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;

import gis.gisterm.management.Query;
import gis.gisterm.map.FeatureLayer;
import gis.services.gridaggregation.GridSurfaceLayer;
import gis.services.iso.surfaces.ISOSurfaceLayer;
import gis.shared.util.IDProvider;

import java.util.Map;

import javax.swing.table.TableModel;

import org.dom4j.Element;

/**
 * Stores {@link javax.swing.table.TableModel}s to XML.
 * <p>
 * Creates or expands an {@link Element}, which contains every stored <code>TableModel</code> in
 * XML.
 */
public class TableSetBuilder {

  // page public

  private int tableIndex;

  private Element tablesElement;

  private final Element parentElement;

  /**
   * Shared with the caller and filled here; keys are compared by the table models' own equals and
   * hashCode.
   */
  private final Map<TableModel, Integer> idsByTableModel;

  private final TableSerializer tableSerializer = new TableSerializer();

  public TableSetBuilder(final Element parentElement,
      final Map<TableModel, Integer> idsByTableModel) {
    this.idsByTableModel = idsByTableModel;
    this.parentElement = parentElement;
  }

  /**
   * Equals the number of models written, since the index increases only after a store.
   */
  public int getTableModelCount() {
    return tableIndex;
  }

  /**
   * Null models are skipped and IDProvider models are never written here; an IDProvider lacking an
   * ID or class name is an error rather than a skip.
   */
  public static boolean reallyStoreTm(TableModel tm) {
    if (tm == null) {
      return false;
    }
    if (!(tm instanceof IDProvider)) {
      return true;
    }
    final IDProvider idProv = (IDProvider) tm;
    if ((idProv.getID() == null || idProv.getDataProviderClassName() == null)) {
      throw new IllegalArgumentException(
          "TableModel is instance of IDProvider, but objectID or className is null: " + tm);
    }
    return false;
  }

  public void addGridSurfaceLayer(GridSurfaceLayer layer) {
    storeTableModel(new FeatureLayerTablePrintNameProvider(layer.getAttributeConfiguration()),
        layer.getGridData());
  }

  public void addIsoSurfaceLayer(ISOSurfaceLayer layer) {
    storeTableModel(new FeatureLayerTablePrintNameProvider(layer.getAttributeConfiguration()),
        layer.getIsoData());
  }

  public void addFeatureLayer(FeatureLayer layer) {
    ITableModelPrintNameProvider printNameProvider = new FeatureLayerTablePrintNameProvider(
        layer.getAttributeConfiguration());
    Query q = layer.getQuery();
    // pointTableModel is only stored, if it is not from query
    if (q == null) {
      storeTableModel(printNameProvider, layer.getPointTableModel());
    }
    final FeatureLayerJoinFacade joinFacade = layer.getJoinFacade();
    final IJoinedTable[] joinedTables = joinFacade.getAllJoinedTables();
    for (final IJoinedTable joinedTable : joinedTables) {
      if (joinedTable.getJoinTypeKey() == null) {
        storeTableModel(printNameProvider, joinedTable.getKeyTableModel());
      }
    }
  }

  // page private

  private void storeTableModel(ITableModelPrintNameProvider printNameProvider,
      TableModel tableModel) {
    // Skipping known models keeps one element per model; for example, storing the same model from
    // two layers writes table 0 once and leaves the counter at 1.
    if (!reallyStoreTm(tableModel) || idsByTableModel.containsKey(tableModel)) {
      return;
    }
    // The ID is the index before incrementing, so tables are numbered 0, 1, 2 in order of storage.
    tableSerializer.serialize(printNameProvider, getTablesElement(), tableModel, tableIndex);
    idsByTableModel.put(tableModel, new Integer(tableIndex));
    tableIndex++;
  }

  private Element getTablesElement() {
    if (tablesElement == null) {
      tablesElement = parentElement.addElement("tables");
    }
    return tablesElement;
  }
}
