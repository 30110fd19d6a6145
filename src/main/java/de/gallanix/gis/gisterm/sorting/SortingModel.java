/*
 * Wraps an ISortingProperties and reports changes to it as property-change events through
 * AbstractPropertyModel. Each getter reads straight from the wrapped properties; each setter first
 * builds an event holding the current value as old value, then writes the new value, then fires
 * the event. setProperties swaps in a whole new properties object and fires one event per setting.
 * The wrapped object is shared, so changes made to it directly bypass the model and fire nothing.
 */
package de.gallanix.gis.gisterm.sorting;

import de.gallanix.lib.model.AbstractPropertyModel;
import de.gallanix.lib.sorting.SortOrder;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;

public class SortingModel extends AbstractPropertyModel implements Serializable {

  public final static String PROPERTY_SORT_ORDER = "sortOder";
  public final static String PROPERTY_IS_SORTING = "isSorting";
  public final static String PROPERTY_SORTING_ATTRIBUTE_NAME = "sortingAttributeName";

  private ISortingProperties properties;

  /**
   * properties is not checked for null; with null here, every getter and setter throws
   * NullPointerException.
   */
  public SortingModel(ISortingProperties properties) {
    this.properties = properties;
  }

  public SortOrder getSortOrder() {
    return properties.getSortOrder();
  }

  public void setSortOrder(SortOrder sortOrder) {
    // The event must be built before the setter runs; built afterwards, its old value would
    // already equal the new one.
    PropertyChangeEvent event = createSortOrderEvent(sortOrder);
    properties.setSortOrder(sortOrder);
    firePropertyChangeEvent(event);
  }

  private PropertyChangeEvent createSortOrderEvent(SortOrder sortOrder) {
    return new PropertyChangeEvent(this, PROPERTY_SORT_ORDER, properties.getSortOrder(), sortOrder);
  }

  public boolean isSorting() {
    return properties.isSorting();
  }

  public void setSorting(boolean isSorting) {
    PropertyChangeEvent event = createIsSortingEvent(isSorting);
    properties.setSorting(isSorting);
    firePropertyChangeEvent(event);
  }

  private PropertyChangeEvent createIsSortingEvent(boolean isSorting) {
    // The booleans are boxed because PropertyChangeEvent carries Objects as old and new values.
    return new PropertyChangeEvent(this, PROPERTY_IS_SORTING, Boolean.valueOf(properties.isSorting()), Boolean.valueOf(isSorting));
  }

  public String getSortingAttributeName() {
    return properties.getSortingAttributeName();
  }

  public void setSortingAttributeName(String sortingAttributeName) {
    PropertyChangeEvent event = createSortingAttributeNameEvent(sortingAttributeName);
    properties.setSortingAttributeName(sortingAttributeName);
    firePropertyChangeEvent(event);
  }

  private PropertyChangeEvent createSortingAttributeNameEvent(String sortingAttributeName) {
    return new PropertyChangeEvent(this, PROPERTY_SORTING_ATTRIBUTE_NAME, properties.getSortingAttributeName(), sortingAttributeName);
  }

  /**
   * Returns the wrapped object itself, so writing to it skips event firing.
   */
  public ISortingProperties getProperties() {
    return properties;
  }

  /**
   * All three events are captured from the old properties before the swap, so each pairs an old
   * setting with the new object's setting; they fire after the swap in the order sorting flag,
   * attribute name, sort order. A null argument throws before the swap and leaves the model
   * unchanged.
   */
  public void setProperties(ISortingProperties properties) {
    PropertyChangeEvent isSortingEvent = createIsSortingEvent(properties.isSorting());
    PropertyChangeEvent sortingAttributeNameEvent = createSortingAttributeNameEvent(properties.getSortingAttributeName());
    PropertyChangeEvent sortOrderEvent = createSortOrderEvent(properties.getSortOrder());
    this.properties = properties;
    firePropertyChangeEvent(isSortingEvent);
    firePropertyChangeEvent(sortingAttributeNameEvent);
    firePropertyChangeEvent(sortOrderEvent);
  }
}
