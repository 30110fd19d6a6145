/*
 * Input panel for a boolean model, shown as a check box that spans the whole grid row. Box and
 * model update each other: a selection change writes to the model, and a model change sets the
 * selection. It never reports a message, and its change listeners are registered on the model.
 */
package net.gallanix.commons.swing.dialog.input.check;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.IModifiableBooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;

/**
 * Check box bound both ways to a boolean model; it spans the whole row.
 */
public class CheckBoxSmartDialogPanel extends AbstractSmartDialogPanel
{
  private final IModifiableBooleanModel model;
  private final JCheckBox checkBox;

  public CheckBoxSmartDialogPanel(final IModifiableBooleanModel model, String text)
  {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    // The initial selection is taken from the model so that both start out equal.
    this.checkBox = new JCheckBox(text, model.getValue());
    // Item events fire whenever the selection changes, whether the user clicks or setSelected runs
    // from the model listener below. In the latter case the model is given the value it already
    // holds.
    checkBox.addItemListener(e -> model.setValue(checkBox.isSelected()));
    model.addChangeListener(() -> checkBox.setSelected(model.getValue()));
  }

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    model.addChangeListener(listener);
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return null;
  }

  @Override
  public void requestFocus()
  {
    checkBox.requestFocus();
  }

  public void setEnabled(boolean enabled)
  {
    // Only the check box is disabled; the model keeps its value.
    checkBox.setEnabled(enabled);
  }

  @Override
  public int getColumnCount()
  {
    return 1;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    // Spans every column of the grid, so in a 2-column grid the box also covers the label column.
    panel.add(checkBox, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount));
  }
}
