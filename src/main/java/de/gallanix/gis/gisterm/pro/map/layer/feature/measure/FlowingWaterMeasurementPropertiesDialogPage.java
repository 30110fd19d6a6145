/*
 * Dialog page that edits MeasurementProperties with a show checkbox and an editable interval
 * combo. The constructor copies the given properties into the widgets. createContent lays them
 * out, and getProperties builds a new MeasurementProperties from the current widget state.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.measure;

import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;
import de.gallanix.lib.gui.component.EditableComboBox;
import de.gallanix.lib.gui.component.WholeNumberField;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class FlowingWaterMeasurementPropertiesDialogPage extends AbstractDialogPage {

  /**
   * Preset intervals in metres offered by the combo; users may also type another whole number.
   */
  private static final String[] DISTANCES = {"100", "150", "250", "500", "1000"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

  /**
   * Editor is a WholeNumberField eight columns wide, so typed intervals are entered as whole
   * numbers.
   */
  private final EditableComboBox distanceCombo = new EditableComboBox(
      DISTANCES,
      new WholeNumberField(8));
  private final JCheckBox showMeasurementCheck = new JCheckBox("Basisstationierung einblenden"); //$NON-NLS-1$

  public FlowingWaterMeasurementPropertiesDialogPage(MeasurementProperties properties) {
    super(new BasicMessage("ählen Sie das Intervall für die Basisstationierung des Fließgewässer-Themas aus.")); //$NON-NLS-1$
    adjustGui(properties);
  }

  private void adjustGui(MeasurementProperties props) {
    // The measurement unit becomes combo text, e.g. 250 becomes "250", matching a preset entry
    // when one exists.
    final String distance = String.valueOf(props.getMeasurementUnit());
    showMeasurementCheck.setSelected(props.isShowMeasurement());
    distanceCombo.setText(distance);
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    final JLabel distanceLabel = new JLabel("Intervall (m):"); //$NON-NLS-1$
    final GridDialogLayoutData twoColumnsLayoutData = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
    twoColumnsLayoutData.setHorizontalSpan(2);
    // Links the interval label and combo to the checkbox, so unchecking disables the interval
    // input.
    ToggleComponentEnabler.connect(showMeasurementCheck, new JComponent[] {distanceLabel, distanceCombo});
    // Two-column grid: the checkbox spans both columns on the first row, label and combo share the
    // second.
    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(showMeasurementCheck, twoColumnsLayoutData);
    panel.add(distanceLabel);
    panel.add(distanceCombo);

    return panel;
  }

  @Override
  public String getTitle() {
    return "Fließgewässer-Basisstationierung"; //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return "Einstellungen für die Basisstationierung des Fließgewässer-Themas"; //$NON-NLS-1$
  }

  @Override
  public void requestFocus() {
    showMeasurementCheck.requestFocus();
  }

  public MeasurementProperties getProperties() {
    final boolean showMeasurement = showMeasurementCheck.isSelected();
    // Parses the combo's selected item, e.g. "500" gives 500; non-numeric text makes
    // Integer.parseInt throw NumberFormatException.
    final int measurementSize = Integer.parseInt((String)distanceCombo.getSelectedItem());
    return new MeasurementProperties(measurementSize, showMeasurement);
  }
}
