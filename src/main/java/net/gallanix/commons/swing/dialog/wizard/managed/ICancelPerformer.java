package net.gallanix.commons.swing.dialog.wizard.managed;

import java.awt.Component;

/**
 * Work done when a wizard is cancelled.
 */
public interface ICancelPerformer
{
  /** False keeps the wizard open. */
  boolean performCancel(Component owner);
}
