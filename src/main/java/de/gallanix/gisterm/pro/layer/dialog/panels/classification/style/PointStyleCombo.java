/*
 * Wraps a combo box of the given point signature types in a two-way link with a
 * PointSignatureTypeModel. Each entry is shown only as its signature icon. A model change selects
 * the matching item, and picking an item writes it to the model with setValue.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.pro.map.layer.feature.marker.PointSignatureTypeModel;
import de.gallanix.gis.gisterm.pro.map.layer.feature.marker.PointSignatureTypeSelectionComponent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

/**
 * Combo box of point signature types, kept in step with the model in both directions.
 */
public class PointStyleCombo {

  private final JComboBox<PointSignatureType> comboBox;
  private final PointSignatureTypeModel model;

  public PointStyleCombo(PointSignatureTypeModel model, PointSignatureType[] types) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    // The caller's array fixes both the order of the entries and which types can be chosen.
    this.comboBox = new JComboBox<PointSignatureType>(types);
    comboBox.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setText(""); //$NON-NLS-1$
        // Uses the same icons as the point signature type selection component, so both look alike.
        setIcon(value == null ? null
            : PointSignatureTypeSelectionComponent.createIcon((PointSignatureType) value));
        return this;
      }
    });
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Selects the model's current value before the action listener exists, so that this first
    // selection is not written back.
    updateView();
    comboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Fires on every selection, including those made by updateView, so the value set here may
        // equal the model's current one.
        PointStyleCombo.this.model.setValue((PointSignatureType) comboBox.getSelectedItem());
      }
    });
  }

  private void updateView() {
    comboBox.setSelectedItem(model.getValue());
  }

  public JComponent getContent() {
    return comboBox;
  }
}
