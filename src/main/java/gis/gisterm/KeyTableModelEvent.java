/*
 * Table change event that names the changed row by its key array. Row indices carry no meaning
 * here: getFirstRow and getLastRow are overridden to return 0.
 */
package gis.gisterm;

import javax.swing.event.TableModelEvent;

public class KeyTableModelEvent extends TableModelEvent {

  protected Object[] key;

  /**
   * Leaves key null; the superclass marks all rows, but the overrides still report 0.
   */
  public KeyTableModelEvent(KeyTableModel source) {
    super(source);
  }

  public KeyTableModelEvent(KeyTableModel source, Object[] key) {
    // Passes rows 0 to 0 only because the superclass needs a range.
    super(source, 0, 0);
    this.key = key;
  }

  public KeyTableModelEvent(KeyTableModel source, Object[] key, int column) {
    super(source, 0, 0, column);
    this.key = key;
  }

  public KeyTableModelEvent(KeyTableModel source, Object[] key, int column, int type) {
    super(source, 0, 0, column, type);
    this.key = key;
  }

  /**
   * Gibt den Schlüssel des Datensatzes zurück, der geändert wurde.
   * 
   * @return Schlüssel des Datensatzes
   */

  public Object[] getKey() {
    return key;
  }

  @Override
  public int getFirstRow() {
    return 0;
  }

  @Override
  public int getLastRow() {
    return 0;
  }

}
