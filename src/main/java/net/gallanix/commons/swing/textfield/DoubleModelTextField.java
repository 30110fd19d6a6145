/*
 * Binds a DoubleField to a Double model in both directions. Each document edit writes the parsed
 * number into the model, or null for text that is no complete number, and model changes rewrite
 * the field text.
 */
package net.gallanix.commons.swing.textfield;

import javax.swing.JComponent;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.ObjectUtilities;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;

/**
 * Number field bound to a model: edits set the model (null while the text is no number), model
 * changes are shown in the field.
 */
public class DoubleModelTextField
{
  private final DoubleField field;
  private final ObjectModel<Double> model;

  public DoubleModelTextField(final int columns, final ObjectModel<Double> model)
  {
    this.field = new DoubleField(columns);
    this.model = model;
    showModelValue();
    field.getDocument().addDocumentListener(new AbstractDocumentChangeListener()
    {
      @Override
      protected void documentChanged()
      {
        model.setValue(field.getDoubleValue());
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        // Rewrites the text only when the model's value differs from what the field already parses
        // to. Otherwise a notification caused by typing would reset the text, for example turning
        // "1.50" into "1.5" while the user is still editing.
        if (!ObjectUtilities.equals(model.getValue(), field.getDoubleValue()))
        {
          showModelValue();
        }
      }
    });
  }

  private void showModelValue()
  {
    if (model.getValue() == null)
    {
      field.setText(""); //$NON-NLS-1$
    }
    else
    {
      field.setValue(model.getValue().doubleValue());
    }
  }

  public JComponent getContent()
  {
    return field;
  }

  public void requestFocus()
  {
    field.requestFocusInWindow();
  }
}
