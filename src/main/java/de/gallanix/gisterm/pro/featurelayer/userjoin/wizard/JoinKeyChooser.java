/*
 * Provides one row of the key selection page: an attribute picker for the feature layer and a
 * combo box of Excel column names, placed in two layout cells. getKeyMatch pairs the two current
 * selections. The same listener is attached to both controls, so a change on either side triggers
 * validation.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.attribute.TableAttributeDescription;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class JoinKeyChooser implements IDialogComponent {
  /**
   * Equals the two cells that fillInto adds. The factory reports this same value as its layout
   * column count.
   */
  public static final int COLUMN_COUNT = 2;

  private TableAttributeSelectionComponent descriptionSelection;
  private JComboBox comboBox;

  public JoinKeyChooser(ITableAttributeDescription[] descriptions, String[] attributes) {
    descriptionSelection = new TableAttributeSelectionComponent(descriptions);
    comboBox = new JComboBox(attributes);

  }

  public int getColumnCount() {
    return COLUMN_COUNT;
  }

  public void fillInto(JPanel panel, int columnCount) {
    // Cell order decides the header mapping: the feature layer attribute comes first and the Excel
    // column second.
    panel.add(descriptionSelection.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(comboBox, GridDialogLayoutData.FILL_HORIZONTAL);
  }

  public KeyMatch getKeyMatch() {
    // The cast holds because the combo box was filled from a String array of column names.
    final String secondKey = (String) comboBox.getSelectedItem();
    // The column is known here by name only, so its type is left as OTHER.
    return new KeyMatch(descriptionSelection.getSelectedAttribute(),
        new TableAttributeDescription(secondKey, secondKey, AttributeType.OTHER));
  }

  public void addListener(CheckInputValidListener listener) {
    comboBox.addActionListener(listener);
    descriptionSelection.addActionListener(listener);
  }

  /**
   * The listener must be removed from both controls, mirroring addListener, so a removed row stops
   * triggering validation.
   */
  public void removeListener(CheckInputValidListener listener) {
    comboBox.removeActionListener(listener);
    descriptionSelection.removeActionListener(listener);
  }

}
