package de.gallanix.cadenza.pro.navigator.access;

import javax.swing.JComponent;

/**
 * The access panel of a navigator that shows no access information.
 */
public class NullAccessPanel implements IAccessPanel
{
  /** @return null: nothing is shown */
  @Override
  public JComponent getComponent()
  {
    return null;
  }
}
