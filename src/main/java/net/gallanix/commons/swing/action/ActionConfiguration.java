/*
 * Immutable holder passing a name, an optional icon and an optional tool tip to anything taking an
 * IActionConfiguration; the shorter constructors delegate to the full one, using null for whatever
 * they omit.
 */
package net.gallanix.commons.swing.action;

import javax.swing.Icon;

/**
 * Plain holder of an action's name, icon and tool tip.
 */
public class ActionConfiguration implements IActionConfiguration
{
  private final String name;
  private final Icon icon;
  private final String toolTipText;

  public ActionConfiguration(final String name)
  {
    this(name, null);
  }

  public ActionConfiguration(final String name, final Icon icon)
  {
    this(name, icon, null);
  }

  public ActionConfiguration(final String name, final Icon icon, final String toolTipText)
  {
    this.name = name;
    this.icon = icon;
    this.toolTipText = toolTipText;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public Icon getIcon()
  {
    return icon;
  }

  @Override
  public String getToolTipText()
  {
    return toolTipText;
  }
}
