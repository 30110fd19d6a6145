package net.gallanix.commons.swing.component;

import javax.swing.JComponent;

/**
 * View with a label to show before it.
 */
public interface ILabelledView extends IComponentContainer
{
  JComponent getLabel();
}
