/*
 * Wraps a Swing combo box that lets the user pick a fill style and keeps it in step with a
 * FillStyleRenderingModel. Model changes reselect the model's style and repaint the combo. A user
 * selection writes the chosen style back into the model. By default the combo offers every fill
 * style.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

public class FillStyleCombo {

  private final JComboBox comboBox;
  private final FillStyleRenderingModel model;

  public FillStyleCombo(FillStyleRenderingModel model) {
    this(model, FillStyle.getAll());
  }

  public FillStyleCombo(FillStyleRenderingModel model, FillStyle[] fillStyles) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.comboBox = new JComboBox(fillStyles);

    NormalFillStyleCellRenderer renderer = new NormalFillStyleCellRenderer(model);
    // The renderer gets the same model, so cell icons can use its colors and image.
    comboBox.setRenderer(renderer);
    model.addChangeListener(new IChangeListener(){
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // The first sync runs before the action listener is added, so it does not write the selection
    // back to the model.
    updateView();

    comboBox.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e) {
        // The selected item is cast to FillStyle, so the combo must only hold fill styles, as both
        // constructors ensure.
        FillStyleCombo.this.model.setFillStyle((FillStyle) FillStyleCombo.this.comboBox
            .getSelectedItem());
      }
    });
  }

  private void updateView() {
    comboBox.setSelectedItem(model.getFillStyle());
    // Repaints even when the selected style has not changed, so changes to colors or images also
    // show in the cells.
    comboBox.repaint();
  }

  public FillStyle getSelectedFillStyle() {
    // Read from the model, not the combo, so it reflects changes made elsewhere.
    return model.getFillStyle();
  }

  public JComponent getContent() {
    return comboBox;
  }

  public void setVisible(boolean visible) {
    comboBox.setVisible(visible);
  }

  public void requestFocus() {
    comboBox.requestFocus();
  }

}
