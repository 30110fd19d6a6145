/*
 * Binds a String model holding the initial text to a single text panel on an anonymous
 * SmartDialogPage, whose validator hands the current text to the configuration. After the
 * UserDialog returns, the cancel flag and the text are captured into an immutable result.
 */
package net.gallanix.commons.swing.dialog.input.text;

import java.awt.Component;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

/**
 * Asks the user for one line of text in a modal dialog.
 */
public final class SmartTextInputDialog
{
  private SmartTextInputDialog()
  {
  }

  /** Shows the dialog with the initial text and waits for the user. */
  public static ITextInputDialogResult showTextInputDialog(Component parentComponent,
      final ITextInputDialogConfiguration configuration, String initialText)
  {
    // A null initial text shows an empty field, and the model stays null until the user edits the
    // field.
    final ObjectModel<String> textModel = new ObjectModel<String>(initialText);
    final SmartDialogPage page = new SmartDialogPage(new BasicMessage(configuration.getDefaultMessageText()))
    {
      @Override
      public String getTitle()
      {
        return configuration.getTitle();
      }

      @Override
      protected void addPanels(ISmartDialogPanelsBuilder builder)
      {
        builder.add(new DefaultTextSmartDialogPanel(configuration.getLabelText(), textModel,
            new IMessageProducingValidator()
            {
              @Override
              public IBasicMessage validate()
              {
                // Null is passed as the empty string, so the configuration always receives text.
                return configuration.createCurrentMessage(textModel.getValue() == null ? "" : textModel.getValue()); //$NON-NLS-1$
              }
            }));
      }
    };
    final UserDialog dialog = new UserDialog(parentComponent, page);
    dialog.show();
    final boolean canceled = dialog.isCanceled();
    // Null becomes the empty string, so a dialog opened with null text and confirmed untouched
    // still returns non-null text.
    final String text = canceled ? null : (textModel.getValue() == null ? "" : textModel.getValue()); //$NON-NLS-1$
    return new ITextInputDialogResult()
    {
      @Override
      public boolean isCanceled()
      {
        return canceled;
      }

      @Override
      public String getText()
      {
        return text;
      }
    };
  }
}
