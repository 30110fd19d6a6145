package net.gallanix.commons.swing.component;

import javax.swing.JComponent;

/**
 * Holds a component built for it.
 */
public interface IComponentContainer
{
  JComponent getContent();
}
