package de.gallanix.lib.gui.dialog;

/**
 * The answers of an option dialog.
 */
public enum OptionDialogOption
{
  OK, CANCEL, YES, NO
}
