/*
 * Swing panel that defines an FFC or OAC value either as a table attribute or as a whole-number
 * constant, and converts between that choice and an FfcOacType. Two grouped radio buttons pick the
 * mode, and each enables only its own input. getFfcOacType reads whichever mode is selected,
 * setFFcOacType pushes a stored value back into the controls, and isInvalidConstantValueSelected
 * lets the owning page report a constant of -1.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.rips;

import app.uis.rips.util.FfcOacType;

import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.pro.util.TableAttributeSelectionComponent;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.gui.component.WholeNumberField;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class FfcOacPanel {

  /**
   * Kept so setFFcOacType can look a stored attribute name up among the same descriptions the
   * chooser offers.
   */
  private final ITableAttributeDescription[] attributeDescriptions;
  private final JRadioButton rbAttribute;
  private final JRadioButton rbConstantValue;
  private final TableAttributeSelectionComponent chAttribute;
  private final WholeNumberField tfConstantValue;
  private final JPanel content;

  public FfcOacPanel(ITableAttributeDescription[] attributeDescriptions, String title) {
    this.attributeDescriptions = attributeDescriptions;
    this.rbAttribute = new JRadioButton("Attribut:", true);
    this.rbConstantValue = new JRadioButton("Konstante:", false);
    this.chAttribute = new TableAttributeSelectionComponent(attributeDescriptions);
    this.tfConstantValue = new WholeNumberField(6);
    // The group makes the two modes mutually exclusive, starting in attribute mode, and the
    // enabler links each button to the input it governs.
    final ButtonGroup group = new ButtonGroup();
    group.add(rbAttribute);
    group.add(rbConstantValue);
    ToggleComponentEnabler.connect(rbAttribute, chAttribute.getContent());
    ToggleComponentEnabler.connect(rbConstantValue, tfConstantValue);
    this.content = new JPanel(new GridDialogLayout(2, false));
    content.add(rbAttribute, GridDialogLayoutData.FILL_BOTH);
    content.add(chAttribute.getContent(), GridDialogLayoutData.FILL_BOTH);
    content.add(rbConstantValue, GridDialogLayoutData.FILL_BOTH);
    content.add(tfConstantValue, GridDialogLayoutData.FILL_BOTH);

    content.setBorder(new TitledBorder(new EtchedBorder(), title));
  }

  /**
   * Only the constant field and the constant button are watched; because the buttons share a
   * group, switching to attribute mode deselects the constant button and fires its item event, so
   * validity is rechecked in both directions.
   */
  public void addCheckInputValidListener(CheckInputValidListener listener) {
    tfConstantValue.getDocument().addDocumentListener(listener);
    rbConstantValue.addItemListener(listener);
  }

  public void selectBestFittingItem(String[] patterns) {
    chAttribute.selectBestFittingAttribute(patterns);
  }

  public JComponent getContent() {
    return content;
  }

  public FfcOacType getFfcOacType() {
    return rbAttribute.isSelected()
        ? new FfcOacType(chAttribute.getSelectedAttributeName())
        : new FfcOacType(tfConstantValue.getValue());
  }

  /**
   * A value of -1 counts as invalid only while constant mode is selected; in attribute mode the
   * field's content is ignored.
   */
  public boolean isInvalidConstantValueSelected() {
    return rbConstantValue.isSelected() && tfConstantValue.getValue() == -1;
  }

  public void setFFcOacType(FfcOacType type) {
    rbConstantValue.setSelected(type.hasConstantValue());
    if(type.hasConstantValue()) {
      tfConstantValue.setValue(type.getConstantValue());
    }
    else {
      final ITableAttributeDescription attribute = TableAttributeDescriptionUtilities
          .getAttributeDescriptionByName(attributeDescriptions, type.getAttributeName());
      // A name not found among the descriptions leaves the chooser's current selection unchanged.
      if(attribute != null) {
        chAttribute.setSelectedAttribute(attribute);
      }
    }
  }

}
