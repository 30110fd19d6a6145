package net.gallanix.commons.swing.border;

import javax.swing.border.TitledBorder;

/**
 * Styles the title of a {@link TitledPanel}.
 */
public interface ITitleSetter
{
  void setTitle(TitledBorder border, String title);
}
