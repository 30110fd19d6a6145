/*
 * Binds a sorting model to a row of Swing controls: a checkbox that turns sorting on or off, an
 * attribute chooser built from the given column attributes, and a combo holding every sort order.
 * The constructor builds and lays out the controls, then wires them in both directions. Each model
 * change event refreshes the whole view through updateView, and each control writes its own value
 * back into the model. Attribute names stored in the model are turned into column attribute
 * objects by a name lookup over the current attribute array, which setColumnAttributes may
 * replace.
 */
package de.gallanix.gisterm.pro.sorting.view;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.gis.gisterm.sorting.SortingModel;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.lib.sorting.SortOrder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class SortingView {

  private final JComponent content;
  private final SortingModel model;

  private final JCheckBox checkbox;
  private final JComboBox sortOrderCombo;
  /**
   * Not final because setColumnAttributes swaps it; getColumnAttribute searches whichever array is
   * held at the time of the call.
   */
  private IColumnAttribute[] attributes;
  private final TableAttributeSelectionComponent attributeSelectionComponent;

  public SortingView(IColumnAttribute[] attributes, SortingModel model) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentNotNull(model);
    this.attributes = attributes;
    this.model = model;

    GIStermProResources resources = GIStermProResources.getInstance();
    checkbox = new JCheckBox(resources.getString("SortingView.checkBox.label")); //$NON-NLS-1$
    attributeSelectionComponent = new TableAttributeSelectionComponent(attributes);
    sortOrderCombo = new JComboBox(SortOrder.getAll());
    sortOrderCombo.setRenderer(new SortOrderListCellRenderer());

    ToggleComponentEnabler.connect(checkbox, new JComponent[] {
            attributeSelectionComponent.getContent(), sortOrderCombo });

    // BorderLayout gives the center all spare width, so the attribute chooser stretches while the
    // checkbox and order combo keep their preferred widths; the gap applies horizontally only.
    JPanel panel = new JPanel(new BorderLayout(LayoutUtilities.getComponentSpacing(), 0));
    panel.add(checkbox, BorderLayout.WEST);
    panel.add(attributeSelectionComponent.getContent(), BorderLayout.CENTER);
    panel.add(sortOrderCombo, BorderLayout.EAST);
    this.content = panel;

    initModelViewConnections();
  }

  private void initModelViewConnections() {
    model.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
	public void propertyChange(PropertyChangeEvent evt) {
        updateView();
      }
    });

    // This first sync runs before the control listeners are attached, so copying the model's state
    // into the controls here cannot write anything back into the model.
    updateView();

    checkbox.addItemListener(new ItemListener() {
      @Override
	public void itemStateChanged(ItemEvent e) {
        model.setSorting(checkbox.isSelected());
      }
    });

    attributeSelectionComponent.addActionListener(new ActionListener() {
      @Override
	public void actionPerformed(ActionEvent e) {
        String attribute = attributeSelectionComponent.getSelectedAttributeName();
        model.setSortingAttributeName(attribute);
      }
    });

    sortOrderCombo.addActionListener(new ActionListener() {
      @Override
	public void actionPerformed(ActionEvent e) {
        // The cast holds because the combo was filled only from SortOrder.getAll().
        SortingView.this.model.setSortOrder((SortOrder)sortOrderCombo.getSelectedItem());
      }
    });
  }

  public SortingModel getModel() {
    return model;
  }

  private void updateView() {
    checkbox.setSelected(model.isSorting());
    attributeSelectionComponent.setSelectedAttribute(getColumnAttribute(model.getSortingAttributeName()));
    sortOrderCombo.setSelectedItem(model.getSortOrder());
  }

  /**
   * Linear search by exact name; a null name or a name with no match gives null. With duplicate
   * names the first in array order wins, e.g. names [a, b, b] looked up with b give the element at
   * index 1.
   */
  private IColumnAttribute getColumnAttribute(String attributeName) {
    if (attributeName == null) {
      return null;
    }
    for (int i = 0; i < attributes.length; i++) {
      if (attributeName.equals(attributes[i].getName())) {
		return attributes[i];
	}
    }
    return null;
  }

  public JComponent getContent() {
    return content;
  }

  public JCheckBox getTestCheckbox() {
    return checkbox;
  }

  public TableAttributeSelectionComponent getTestAttributeCombo() {
    return attributeSelectionComponent;
  }

  public JComboBox getTestSortOrderCombo() {
    return sortOrderCombo;
  }

  /**
   * Supports changing the column attributes after construction.
   */
  @Deprecated
  public void setColumnAttributes(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    this.attributes = attributes;
    this.attributeSelectionComponent.setTableAttributes(attributes);
    // Re-resolves the model's attribute name against the new array, so a name missing from it
    // leads to a null selection.
    updateView();
  }


}
