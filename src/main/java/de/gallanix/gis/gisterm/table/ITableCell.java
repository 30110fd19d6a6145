package de.gallanix.gis.gisterm.table;

/**
 * Represents the value of a table cell
 * <p>
 * Objects which implement this interface can be added to the vector which is returned by a
 * ITabularField implementation.
 * </p>
 */
public interface ITableCell {

  /**
   * Called to change the value of the cell.
   * <p>
   * This method is called when the corresponding entry in a predecessor's vector has changed its
   * value.
   * </p>
   * <p>
   * <b>Note:</b> the new value is not always of the same type as the old value. This behaviour
   * allows a more dynamic cell concept. If you need to restrict the value type use a specialized
   * table cell implementation that implements this interface.
   * </p>
   * 
   * @param value
   *          the new value.
   */
  public void setValue(Object value);

  /**
   * Returns the index of the row where the cell is located.
   * <p>
   * <b>Note:</b> the intention of this method is to support subclasses which have a get method for
   * the cells value. Since each row has it's one and only Cell for a each row we don't have to
   * search in a vector we can get the cell row by row.
   * </p>
   * 
   * @return The index of the associated row.
   */
  public int getRow();
}
