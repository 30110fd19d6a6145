/*
 * Wraps the IClassifiable that a classification is built for. ClassificationBuilderDialogPage
 * reads visible attributes and value ranges from it.
 */
package de.gallanix.cadenza.classification.pro.creation;

import de.gallanix.cadenza.classification.builder.options.IClassifiable;

/**
 * What a classification is built for.
 */
public class ClassificationConfiguration
{
  private final IClassifiable classifiable;

  public ClassificationConfiguration(IClassifiable classifiable)
  {
    this.classifiable = classifiable;
  }

  public IClassifiable getClassifiable()
  {
    return classifiable;
  }
}
