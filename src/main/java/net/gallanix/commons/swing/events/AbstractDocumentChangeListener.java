/*
 * Routes all three kinds of document notification, which are insertions, removals and attribute
 * changes, into the single documentChanged call, so subclasses react to any edit without telling
 * them apart.
 */
package net.gallanix.commons.swing.events;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document listener with one method for every kind of change.
 */
public abstract class AbstractDocumentChangeListener implements DocumentListener
{
  /**
   * Called once per notification and without the event, so subclasses read the document state
   * themselves.
   */
  protected abstract void documentChanged();

  @Override
  public void insertUpdate(final DocumentEvent e)
  {
    documentChanged();
  }

  @Override
  public void removeUpdate(final DocumentEvent e)
  {
    documentChanged();
  }

  @Override
  public void changedUpdate(final DocumentEvent e)
  {
    documentChanged();
  }
}
