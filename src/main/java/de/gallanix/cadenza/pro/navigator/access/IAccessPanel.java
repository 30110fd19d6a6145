package de.gallanix.cadenza.pro.navigator.access;

import javax.swing.JComponent;

/**
 * A panel of a navigator about the access of the user (e.g. who is logged in), shown below the
 * trees.
 */
public interface IAccessPanel
{
  /** @return the component to show, or null to show none */
  JComponent getComponent();
}
