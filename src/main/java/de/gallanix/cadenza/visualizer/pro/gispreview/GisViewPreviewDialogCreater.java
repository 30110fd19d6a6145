/*
 * Gets a preview dialog from the factory and runs its create step under a wait cursor on the
 * parent component. It restores the previous cursor in every case and then shows the dialog, which
 * returns when it is closed. If create fails, the error is shown as a message with the title, and
 * the dialog is not shown.
 */
package de.gallanix.cadenza.visualizer.pro.gispreview;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.exception.ExceptionMessageFactory;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;
import java.awt.Cursor;

import net.gallanix.commons.core.message.Message;

/**
 * Creates a preview dialog with a wait cursor and shows it; a failure is shown to the user.
 */
public final class GisViewPreviewDialogCreater
{
  private GisViewPreviewDialogCreater()
  {
  }

  public static void performCreateAndShow(
      final Component parentComponent,
      final String title,
      final IGisViewPreviewDialogFactory factory)
  {
    final AbstractGisViewPreviewDialog dialog = factory.createPreviewDialog();
    // The previous cursor is kept so it can be restored; with no parent, the cursor steps are
    // skipped.
    final Cursor cursor = parentComponent == null ? null : parentComponent.getCursor();
    if (parentComponent != null)
    {
      parentComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    try
    {
      dialog.create(title);
    }
    catch (final ExecutionFailedException e)
    {
      SwingMessageIndicator.showMessage(parentComponent, new Message(title, ExceptionMessageFactory.createNiceErrorMessageText(e), e));
      // The finally block still restores the cursor before this return takes effect.
      return;
    }
    finally
    {
      if (parentComponent != null)
      {
        parentComponent.setCursor(cursor);
      }
    }
    // Shown only after the cursor is restored, so the parent does not keep the wait cursor while
    // the modal dialog is open.
    dialog.show();
  }
}
