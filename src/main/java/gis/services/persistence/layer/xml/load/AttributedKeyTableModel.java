/*
 * Pairs a key table model with an array of column attributes so both travel together; the
 * constructor stores both references as given, and the getters return those same references.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import gis.gisterm.KeyTableModel;

public class AttributedKeyTableModel {
  private final IColumnAttribute[] columnAttributes;
  private final KeyTableModel ktm;
  
  public AttributedKeyTableModel(KeyTableModel ktm, IColumnAttribute[] columnAttributes) {
    this.ktm = ktm;
    this.columnAttributes = columnAttributes;
  }
  
  public KeyTableModel getKeyTableModel() {
    return ktm;
  }

  public IColumnAttribute[] getColumnAttributes() {
    return columnAttributes;
  }
}
