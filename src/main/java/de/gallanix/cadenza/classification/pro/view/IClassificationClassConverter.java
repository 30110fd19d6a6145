package de.gallanix.cadenza.classification.pro.view;

import de.gallanix.cadenza.classification.classes.IClassificationClass;

/**
 * Converts between the cell values of a classification table and classification classes.
 */
public interface IClassificationClassConverter
{
  /** @return the class that the edited cell value stands for */
  IClassificationClass convertToClassificationClass(Object editValue);

  /** @return the cell value for an edited unique value */
  Object convertToUniqueValueRepresentation(String editValue);

  /** @return the cell value for an edited interval */
  Object convertToDoubleIntervalRepresentation(String editValue);
}
