package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Input part of a dialog page: fills its widgets into a grid panel, tells listeners when its value
 * changes and reports a message about its current input.
 */
public interface ISmartDialogPanel extends IDialogComponent, IOptionalCurrentMessageFactory
{
  void addChangeListener(IChangeListener listener);

  void addRequestFinishListener(IRequestFinishListener listener);

  void requestFocus();
}
