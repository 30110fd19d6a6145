package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.api.result.IColumnAttribute;

/**
 * Gives an example value of an attribute, e.g. to preview a label.
 */
public interface IExampleAttributeValueProvider {

  /**
   * A value of the attribute from the data, or null if the data holds none.
   */
  Object getExampleValue(IColumnAttribute attribute);
}
