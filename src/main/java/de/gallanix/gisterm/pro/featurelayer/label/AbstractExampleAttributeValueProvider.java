package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.api.result.IColumnAttribute;

/**
 * Takes the first non-null value of the attribute from row-wise data, read while holding the
 * data's lock.
 */
public abstract class AbstractExampleAttributeValueProvider implements IExampleAttributeValueProvider {

  @Override
  public Object getExampleValue(IColumnAttribute attribute) {
    synchronized (getLock()) {
      int rowCount = getRowCount();
      for (int row = 0; row < rowCount; row++) {
        Object value = getAttributeValue(row, attribute);
        if (value != null) {
          return value;
        }
      }
      return null;
    }
  }

  protected abstract Object getAttributeValue(int row, IColumnAttribute attribute);

  /**
   * The object to synchronize on while reading rows.
   */
  protected abstract Object getLock();

  protected abstract int getRowCount();
}
