/*
 * Base for a dialog row made of a label and one widget that a subclass supplies through getWidget.
 * Change notifications come from the model passed in, and the current message comes from the
 * validator, so the subclass only builds the widget and keeps it in sync with the model. fillInto
 * puts the label in the first grid column and lets the widget span all the other columns.
 */
package net.gallanix.commons.swing.dialog.input;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.IChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Panel with a label and one widget edited through a model; its message comes from a validator.
 */
public abstract class AbstractLabeledSmartDialogPanel extends AbstractSmartDialogPanel
{
  private final JLabel label;
  private final IChangeableModel model;
  private final IMessageProducingValidator validator;

  protected AbstractLabeledSmartDialogPanel(String labelText, IChangeableModel model,
      IMessageProducingValidator validator)
  {
    // Model and validator are required; the label text is not checked.
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(validator);
    this.label = new JLabel(labelText);
    this.model = model;
    this.validator = validator;
  }

  /** The widget that edits the model. */
  protected abstract JComponent getWidget();

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    // Listeners go straight to the model, so they fire on any model change, whether the widget or
    // other code caused it.
    model.addChangeListener(listener);
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return validator.validate();
  }

  @Override
  public void requestFocus()
  {
    getWidget().requestFocus();
  }

  /**
   * Label and widget are switched together so the whole row looks disabled.
   */
  public void setEnabled(boolean enabled)
  {
    label.setEnabled(enabled);
    getWidget().setEnabled(enabled);
  }

  @Override
  public int getColumnCount()
  {
    // Two columns, one for the label and one for the widget.
    return 2;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    // Linking the label to the widget lets the label's mnemonic, if any, move focus to the widget.
    // The label is right-aligned in its cell.
    label.setLabelFor(getWidget());
    panel.add(label, GridDialogLayoutData.RIGHT);
    // The widget spans the rest of the row: in a 3-column grid it takes columnCount - 1 = 2
    // columns, and it grabs and fills the extra width.
    final GridDialogLayoutData data = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount - 1);
    data.setGrabExcessHorizontalSpace(true);
    data.setHorizontalAlignment(GridAlignment.FILL);
    panel.add(getWidget(), data);
  }
}
