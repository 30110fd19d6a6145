package gis.shared.util;

/**
 * <p>Title: NamedTableModel</p>
 *
 * <p>Description: A helper class in which a TableModel and a name can be placed</p>
 */
public class NamedTableModel {

  javax.swing.table.TableModel tableModel;
  String tableModelName;

  /**
   * Both values are stored as passed, null included, and the getters return them unchanged.
   */
  public NamedTableModel(javax.swing.table.TableModel tm, String name) {

    this.tableModel     = tm;
    this.tableModelName = name;
  }

  public String getName () {
    return tableModelName;
  }

  public javax.swing.table.TableModel getTableModelData() {
    return tableModel;
  }

}
