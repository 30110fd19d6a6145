/*
 * Stores the interval settings, attribute name and classification type given to the constructor
 * and returns them unchanged. isHelpAvailable and showHelp from the interface are left to
 * subclasses.
 */
package de.gallanix.cadenza.classification.pro.builder;

import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;

import gis.gistermserver.abstraction.legend.ClassificationType;

/**
 * Holds the initial choices; subclasses supply the help.
 */
public abstract class AbstractClassificationBuilderDialogSettings implements IClassificationBuilderDialogSettings
{
  /**
   * None of the three is checked for null. ClassificationBuilderDialogPage treats a null attribute
   * name as no preselection, and a null or unknown type as no classification.
   */
  private final IClassificationIntervalPanelSettings intervalSettings;
  private final String classificationAttributeName;
  private final ClassificationType classificationType;

  protected AbstractClassificationBuilderDialogSettings(IClassificationIntervalPanelSettings intervalSettings,
      String classificationAttributeName, ClassificationType classificationType)
  {
    this.intervalSettings = intervalSettings;
    this.classificationAttributeName = classificationAttributeName;
    this.classificationType = classificationType;
  }

  @Override
  public IClassificationIntervalPanelSettings getIntervalSettings()
  {
    return intervalSettings;
  }

  @Override
  public String getClassificationAttributeName()
  {
    return classificationAttributeName;
  }

  @Override
  public ClassificationType getClassificationType()
  {
    return classificationType;
  }
}
