package net.gallanix.commons.swing.ui;

import javax.swing.Icon;

/**
 * How objects of a type are shown to the user: label, icon and tool tip.
 */
public interface IObjectUi<T>
{
  String getLabel(T value);

  Icon getIcon(T value);

  /** Tool tip of the value; none by default. */
  default String getToolTipText(final T value)
  {
    return null;
  }
}
