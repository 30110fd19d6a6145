package de.gallanix.cadenza.classification.builder.options;

import gis.gistermserver.abstraction.legend.ClassificationType;

/**
 * What the user chose in the classification builder: attribute, classification type and, for
 * interval classifications, the interval options.
 */
public class ClassificationBuilderOptions
{
  private final String attributeName;
  private final ClassificationType classificationType;
  private final IClassificationIntervalOptions intervalOptions;

  public ClassificationBuilderOptions(String attributeName, ClassificationType classificationType,
      IClassificationIntervalOptions intervalOptions)
  {
    this.attributeName = attributeName;
    this.classificationType = classificationType;
    this.intervalOptions = intervalOptions;
  }

  public String getAttributeName()
  {
    return attributeName;
  }

  public ClassificationType getClassificationType()
  {
    return classificationType;
  }

  /** @return the interval options; null unless the type is an interval classification */
  public IClassificationIntervalOptions getIntervalOptions()
  {
    return intervalOptions;
  }
}
