/*
 * Binds one legend entry model to a check box in both directions. Clicks write the box's state
 * into the model, and model changes, such as marks restored on cancel, reset the box. The box is
 * disabled when printing is not possible but still shows the raw mark.
 */
package de.gallanix.gisterm.pro.print.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class LegendEntryView {

  private JCheckBox checkBox;
  private LegendEntryModel model;

  public LegendEntryView(LegendEntryModel model) {
    this.model = model;
    // The listener is registered before checkBox exists. This works because nothing fires during
    // construction, and the listener reads checkBox only when an event arrives.
    model.addPropertyChangeListener(getModelListener());
    checkBox = new JCheckBox(model.getDescription());
    checkBox.setSelected(model.isMarkedForPrint());
    checkBox.setEnabled(model.isPrintPossible());
    checkBox.addActionListener(getViewListener());
  }
  
  public JComponent getComponent() {
    return checkBox;
  }
  
  public LegendEntryModel getModel() {
    return model;
  }

  private PropertyChangeListener getModelListener() {
    return new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        checkBox.setSelected(model.isMarkedForPrint());
      }
    };
  }

  private ActionListener getViewListener() {
    return new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setToBePrinted(checkBox.isSelected());
      }
    };
  }

  public void requestFocus() {
    checkBox.requestFocus();
  }
}
