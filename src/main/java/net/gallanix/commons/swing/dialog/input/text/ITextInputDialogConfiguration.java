package net.gallanix.commons.swing.dialog.input.text;

import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Texts of a dialog asking for one line of text, and the check of the entered text.
 */
public interface ITextInputDialogConfiguration
{
  String getTitle();

  String getDefaultMessageText();

  String getLabelText();

  /** A message about the entered text, or null if there is nothing to report. */
  IBasicMessage createCurrentMessage(String text);
}
