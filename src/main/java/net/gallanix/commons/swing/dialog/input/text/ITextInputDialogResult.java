package net.gallanix.commons.swing.dialog.input.text;

/**
 * The text the user entered, or that the dialog was cancelled.
 */
public interface ITextInputDialogResult
{
  boolean isCanceled();

  /** The entered text, null if cancelled. */
  String getText();
}
