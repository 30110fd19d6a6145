/*
 * A dialog row made of two attribute selectors, one built from the first array and one from the
 * second, that reports the current pair as a KeyMatch. A listener passed to addListener is
 * attached to both selectors, so changing either one triggers the same check. The row always takes
 * two grid columns.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.gisterm.pro.featurelayer.userjoin.wizard.KeyMatch;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import javax.swing.JPanel;

import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class JoinKeyChooser implements IDialogComponent {
  private final TableAttributeSelectionComponent descriptionSelection;
  private final TableAttributeSelectionComponent attributeSelection;
  

  public JoinKeyChooser(ITableAttributeDescription[] descriptions, ITableAttributeDescription[] attributes) {
    descriptionSelection=new TableAttributeSelectionComponent(descriptions);
    attributeSelection=new TableAttributeSelectionComponent(attributes);
  }

  public void fillInto(JPanel panel, int columnCount) {
    // The components are added in this order so that they land under the first and second column
    // headers the factory supplies.
    panel.add(descriptionSelection.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(attributeSelection.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
  }

  public KeyMatch getKeyMatch() {
    ITableAttributeDescription secondKey = attributeSelection.getSelectedAttribute();
    // Reads both selections at call time, so the result reflects the latest choice; the
    // description side goes first in the KeyMatch and the attribute side second.
    return new KeyMatch(descriptionSelection.getSelectedAttribute(), secondKey);
  }

  public void addListener(CheckInputValidListener listener) {
    attributeSelection.addActionListener(listener);
    descriptionSelection.addActionListener(listener);
  }

  public void removeListener(CheckInputValidListener listener) {
    attributeSelection.removeActionListener(listener);
    descriptionSelection.removeActionListener(listener);
  }

  /**
   * Must equal the number of components added in fillInto, and the factory also reports it as the
   * layout column count.
   */
  public static final int COLUMN_COUNT = 2;

  public int getColumnCount() {
    return COLUMN_COUNT;
  }

}
