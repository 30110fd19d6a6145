package de.gallanix.cadenza.classification.builder.options;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.lib.tools.MinMaxRange;

import gis.gistermserver.abstraction.legend.ClassificationType;

/**
 * Data that the classification builder classifies: attributes, their ranges and values, and the
 * current classification.
 */
public interface IClassifiable
{
  ClassificationType getClassificationType();

  String getClassificationAttributeName();

  IColumnAttribute[] getVisibleAttributes();

  MinMaxRange getMinMaxRange(String attributeName);

  IUniqueAttributesValueProvider getUniqueAttributeValuesProvider();
}
