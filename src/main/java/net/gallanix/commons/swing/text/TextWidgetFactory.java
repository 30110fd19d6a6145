package net.gallanix.commons.swing.text;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import net.gallanix.commons.core.model.IntModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;

/**
 * Creates text fields bound to a string model in both directions.
 */
public final class TextWidgetFactory
{
  private TextWidgetFactory()
  {
  }

  public static JTextField createTextField(final ObjectModel<String> model)
  {
    return bind(new JTextField(), model);
  }

  public static JTextField createTextField(final ObjectModel<String> model, final int columns)
  {
    return bind(new JTextField(columns), model);
  }

  /** Text field for a whole number; text that is no number leaves the model unchanged. */
  public static JTextField createTextField(final IntModel model)
  {
    final JTextField field = new JTextField(String.valueOf(model.getValue()));
    field.getDocument().addDocumentListener(new AbstractDocumentChangeListener()
    {
      @Override
      protected void documentChanged()
      {
        try
        {
          model.setValue(Integer.parseInt(field.getText().trim()));
        }
        catch (final NumberFormatException e)
        {
          // incomplete input: the model keeps its last valid value
        }
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        try
        {
          if (Integer.parseInt(field.getText().trim()) == model.getValue())
          {
            return;
          }
        }
        catch (final NumberFormatException e)
        {
          // the field shows no number: show the model's value
        }
        field.setText(String.valueOf(model.getValue()));
      }
    });
    return field;
  }

  public static JPasswordField createPasswordField(final ObjectModel<String> model)
  {
    return bind(new JPasswordField(), model);
  }

  /** Shows the model's text in the field and writes every edit back to the model. */
  public static <C extends JTextComponent> C bind(final C field, final ObjectModel<String> model)
  {
    field.setText(model.getValue());
    field.getDocument().addDocumentListener(new AbstractDocumentChangeListener()
    {
      @Override
      protected void documentChanged()
      {
        model.setValue(field.getText());
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        final String text = model.getValue() == null ? "" : model.getValue(); //$NON-NLS-1$
        if (!text.equals(field.getText()))
        {
          field.setText(text);
        }
      }
    });
    return field;
  }
}
