/*
 * Keeps a combo box of dpi values in step with an Integer object model in both directions. The box
 * starts with the standard resolutions; a model change selects the matching entry and adds it
 * first if it is missing, and a selection in the box is written to the model. The action listener
 * writes only when the selection differs from the model value, so selecting the model's own value
 * from updateView does not set it again.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.lib.image.ImageResolution;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * Row to choose the resolution (dpi) an image signature was made for, kept in step with the model
 * in both directions.
 */
public class ImageSignatureResolutionPanel implements IDialogComponent {

  private final ObjectModel<Integer> model;
  private final JLabel label = new JLabel("Bildauflösung (dpi):"); //$NON-NLS-1$
  private final JComboBox<Integer> comboBox = new JComboBox<Integer>();

  public ImageSignatureResolutionPanel(ObjectModel<Integer> model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    // Each dpi is boxed into an Integer so that it compares by equals with the model's Integer
    // value.
    for (ImageResolution resolution : ImageResolution.getAll()) {
      comboBox.addItem(Integer.valueOf(resolution.getDpi()));
    }
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Called once after the listener is registered, so the box shows the model's current value
    // from the start.
    updateView();
    comboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        Integer selected = (Integer) comboBox.getSelectedItem();
        // A null selection, as after updateView selects a null model value, is never written to
        // the model.
        if (selected != null && !selected.equals(ImageSignatureResolutionPanel.this.model.getValue())) {
          ImageSignatureResolutionPanel.this.model.setValue(selected);
        }
      }
    });
  }

  private void updateView() {
    Integer dpi = model.getValue();
    // The cast holds because the no-argument JComboBox constructor uses a DefaultComboBoxModel;
    // getIndexOf uses equals, so a value such as 150 missing from the standard list is appended
    // once and then stays in the list.
    if (dpi != null && ((DefaultComboBoxModel<Integer>) comboBox.getModel()).getIndexOf(dpi) < 0) {
      // a resolution not among the standard ones is offered as well
      comboBox.addItem(dpi);
    }
    // A null model value clears the selection.
    comboBox.setSelectedItem(dpi);
  }

  @Override
  public int getColumnCount() {
    // Two grid columns, matching the two components fillInto adds: the right-aligned label and the
    // combo box.
    return 2;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    panel.add(label, GridDialogLayoutData.RIGHT);
    panel.add(comboBox);
  }

  public JComponent[] getComponents() {
    return new JComponent[] { label, comboBox };
  }

  public void setEnabled(boolean enabled) {
    label.setEnabled(enabled);
    comboBox.setEnabled(enabled);
  }
}
