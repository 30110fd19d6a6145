/*
 * A feature proxy whose attributes are one keyed table row, followed by the superclass's own
 * attributes. Index lookups treat table columns as indices 0 to columnCount-1 and shift higher
 * indices down into the superclass range. The feature id is built from the key, and the geometry
 * type defaults to POINT.
 */
package gis.gisterm.map;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gisterm.KeyTableModel;

import net.gallanix.commons.core.util.Ensure;

public class TableFeatureProxy extends FeatureProxy {

  private final KeyTableModel keyTableModel;

  /**
   * The row key passed with every table lookup; it must not be null, and it also forms the feature
   * id.
   */
  private final Object key[];

  public TableFeatureProxy(final Object key[], final KeyTableModel keyTableModel) {
    this(key, keyTableModel, GeometryType.POINT);
  }

  public TableFeatureProxy(final Object key[],
      final KeyTableModel keyTableModel,
      final GeometryType geometryType) {
    Ensure.ensureArgumentNotNull(key);
    this.key = key;
    this.keyTableModel = keyTableModel;
    setGeometryType(geometryType);
  }

  @Override
  public String[] getGeoAttributeNames() {
    int colCount = keyTableModel.getColumnCount();
    String[] names = new String[colCount];
    for (int i = 0; i < colCount; i++) {
      names[i] = keyTableModel.getColumnName(i);
    }
    return names;
  }

  @Override
  public int getNumberOfAttributes() {
    // The total adds the table columns to the superclass attributes; e.g. 3 columns plus 2 own
    // attributes give 5.
    return keyTableModel.getColumnCount() + super.getNumberOfAttributes();
  }

  @Override
  public String getAttributeName(final int index) {
    Ensure.ensureArgumentTrue("Illegal index " + index, (index >= 0));
    // An index past the table columns is shifted into the superclass range; with 3 columns, index
    // 4 asks the superclass for index 1.
    if (index >= keyTableModel.getColumnCount()) {
      return super.getAttributeName(index - keyTableModel.getColumnCount());
    }
    return keyTableModel.getColumnName(index);
  }

  @Override
  public Object getAttributeValue(final String name) {
    int colCount = keyTableModel.getColumnCount();
    // Names are matched against the table columns first, so a table column hides a superclass
    // attribute with the same name.
    for (int i = 0; i < colCount; i++) {
      if (name.equals(keyTableModel.getColumnName(i))) {
        return keyTableModel.getValueAt(key, i);
      }
    }
    return super.getKeyTableModelAttributeValue(name);
  }

  @Override
  public Object getAttributeValue(final int columnNr) {
    if (columnNr >= keyTableModel.getColumnCount()) {
      return super.getAttributeValue(columnNr - keyTableModel.getColumnCount());
    }
    return keyTableModel.getValueAt(key, columnNr);
  }

  public KeyTableModel getKeyTableModel() {
    return keyTableModel;
  }

  @Override
  public IFeatureProxyId getId() {
    // A new id object is created from the key array on each call.
    return new FeatureProxyId(key);
  }

}
