package net.gallanix.commons.swing.dialog.input.text;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.AbstractLabeledSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

/**
 * Text widget bound both ways to a model of values that are converted from and to text. Text that
 * cannot be converted sets the model to null and is reported as an error.
 */
public abstract class AbstractTextModelSmartDialogPanel<T> extends AbstractLabeledSmartDialogPanel
{
  private final ObjectModel<T> model;
  private final JTextComponent textField;
  private boolean updating;

  protected AbstractTextModelSmartDialogPanel(String label, ObjectModel<T> model,
      IMessageProducingValidator validator, JTextComponent textField)
  {
    super(label, model, validator);
    this.model = model;
    this.textField = textField;
    textField.setText(model.getValue() == null ? "" : format(model.getValue())); //$NON-NLS-1$
    textField.getDocument().addDocumentListener(new DocumentListener()
    {
      @Override
      public void insertUpdate(DocumentEvent e)
      {
        updateModel();
      }

      @Override
      public void removeUpdate(DocumentEvent e)
      {
        updateModel();
      }

      @Override
      public void changedUpdate(DocumentEvent e)
      {
        updateModel();
      }
    });
    model.addChangeListener(() -> updateText());
  }

  /** The value of the text, null for empty text; throws IllegalArgumentException if invalid. */
  protected abstract T parse(String text);

  protected String format(T value)
  {
    return String.valueOf(value);
  }

  /** Error text for input that cannot be converted. */
  protected String getInvalidInputText()
  {
    return "Die Eingabe ist ungültig."; //$NON-NLS-1$
  }

  private T parseOrNull(String text)
  {
    try
    {
      return parse(text);
    }
    catch (final IllegalArgumentException e)
    {
      return null;
    }
  }

  private boolean isTextValid()
  {
    final String text = textField.getText();
    return text.trim().length() == 0 || parseOrNull(text) != null;
  }

  private void updateModel()
  {
    if (updating)
    {
      return;
    }
    updating = true;
    try
    {
      model.setValue(parseOrNull(textField.getText()));
    }
    finally
    {
      updating = false;
    }
  }

  private void updateText()
  {
    final T value = model.getValue();
    if (updating || (value != null && value.equals(parseOrNull(textField.getText()))))
    {
      return;
    }
    refreshText();
  }

  /** Shows the model's value in the text field. */
  protected void refreshText()
  {
    final T value = model.getValue();
    updating = true;
    try
    {
      textField.setText(value == null ? "" : format(value)); //$NON-NLS-1$
    }
    finally
    {
      updating = false;
    }
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    if (!isTextValid())
    {
      return new BasicMessage(getInvalidInputText(), MessageType.ERROR);
    }
    return super.createOptionalCurrentMessage();
  }

  @Override
  protected JComponent getWidget()
  {
    return textField;
  }

  public void setEditable(boolean editable)
  {
    textField.setEditable(editable);
  }
}
