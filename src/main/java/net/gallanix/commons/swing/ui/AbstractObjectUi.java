package net.gallanix.commons.swing.ui;

import javax.swing.Icon;

/**
 * Object ui without icon and tool tip, labelling values by their string form.
 */
public abstract class AbstractObjectUi<T> implements IObjectUi<T>
{
  @Override
  public String getLabel(final T value)
  {
    return value == null ? "" : String.valueOf(value); //$NON-NLS-1$
  }

  @Override
  public Icon getIcon(final T value)
  {
    return null;
  }
}
