package net.gallanix.commons.swing.dialog.input;

/**
 * Told when a page or panel asks its dialog to finish, e.g. on a double click.
 */
public interface IRequestFinishListener
{
  void requestFinish();
}
