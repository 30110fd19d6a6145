package de.gallanix.cadenza.diag;

/**
 * The category axis of a group: it runs over the rows or columns of the data.
 */
public class DXAxis extends DAxis
{
  private final DXAxisProperties properties = new DXAxisProperties();
  private final DOrthogonalDirection direction;

  DXAxis(DDataSeriesGroup group, DOrthogonalDirection direction)
  {
    super(group);
    this.direction = direction;
  }

  @Override
  public DXAxisProperties getProperties()
  {
    return properties;
  }

  /** @return the name of the first category, empty when there is none */
  public String getCurrentSitrakaMinAsString()
  {
    String[] labels = getGroup().getCategoryLabels(direction);
    return labels.length == 0 ? "" : labels[0]; //$NON-NLS-1$
  }

  /** @return the name of the last category, empty when there is none */
  public String getCurrentSitrakaMaxAsString()
  {
    String[] labels = getGroup().getCategoryLabels(direction);
    return labels.length == 0 ? "" : labels[labels.length - 1]; //$NON-NLS-1$
  }
}
