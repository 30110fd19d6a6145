package net.gallanix.commons.swing.dialog.core;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Content that dialog and wizard pages share: the widgets and the message about their input.
 */
public interface IPageContent
{
  JComponent getContent();

  /** The message for the current input, or null if there is nothing to report. */
  IBasicMessage createCurrentMessage();

  void requestFocus();

  void dispose();
}
