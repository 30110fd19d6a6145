/*
 * Adapts an ISwingProcess into a navigator action, so the process runs under the action's execute
 * call. The process's enabled state is checked at execution time.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.lfu.navigator.DisyNavigatorAction;

import java.awt.Component;

import net.gallanix.commons.swing.action.ActionGroupId;

public class SwingProcessWrappingNodeAction extends DisyNavigatorAction {

  private final ISwingProcess swingProcess;

  public SwingProcessWrappingNodeAction(final ISwingProcess swingProcess) {
    // Without an explicit group, the action falls into ActionGroupId.EXECUTE.
    this(swingProcess, ActionGroupId.EXECUTE);
  }

  public SwingProcessWrappingNodeAction(final ISwingProcess swingProcess, final ActionGroupId actionGroup) {
    super(actionGroup);
    this.swingProcess = swingProcess;
  }

  @Override
  protected void execute(final Component parentComponent) {
    // A disabled process turns execution into a silent no-op rather than an error.
    if (swingProcess.isEnabled()) {
      swingProcess.execute(parentComponent);
    }
  }

  @Override
  public boolean isVisible() {
    // Reports false unconditionally, whatever the wrapped process is.
    return false;
  }
}
