package de.gallanix.cadenza.pro.view.processing;

/**
 * How the tree of the processings of a result is built.
 */
public class ResultNodeBuilderConfiguration
{
  private final boolean resultNodeVisible;

  /** @param resultNodeVisible whether the result is shown as the root above its processings */
  public ResultNodeBuilderConfiguration(boolean resultNodeVisible)
  {
    this.resultNodeVisible = resultNodeVisible;
  }

  public boolean isResultNodeVisible()
  {
    return resultNodeVisible;
  }
}
