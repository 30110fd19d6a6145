/*
 * A DefaultTableModel whose column classes can be set per column index; getColumnClass returns the
 * stored class, and Object for any index that was never set.
 */
package gis.services.persistence.table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.core.util.Ensure;

public class ClassifiableTableModel extends DefaultTableModel {

  /**
   * Keyed by boxed column index; entries stay as they are when columns are added to the model.
   */
  private final Map classesByIndex = new HashMap();

  @Override
  public Class getColumnClass(int columnIndex) {
    final Integer indexObject = new Integer(columnIndex);
    if (classesByIndex.containsKey(indexObject)) {
      return (Class) classesByIndex.get(indexObject);
    }
    return Object.class;
  }

  public void setColumnClass(int columnIndex, Class clazz) {
    Ensure.ensureNotNull(clazz);
    classesByIndex.put(new Integer(columnIndex), clazz);
  }
}
