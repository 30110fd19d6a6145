/*
 * Builds a file chooser accessory with two radio buttons, all or only selected, and runs a save
 * dialog that reports the chosen file together with that choice. The constructor creates the
 * buttons, then the panel; onlySelectedChoosen reads the live button state, so it gives the user's
 * choice once the dialog has closed.
 */
package de.gallanix.gisterm.pro.file.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.result.IFileChooserSaveResult;

public class SelectionExportAccessory {

  private JPanel accessory;

  private JRadioButton allButton;

  private JRadioButton onlySelectedButton;

  private final String title;

  public SelectionExportAccessory(String selectionTitle, String onlySelected, String all) {
    title = selectionTitle;
    createAccessory(onlySelected, all);
  }

  private void createAccessory(String onlySelected, String all) {
    // The buttons must exist before the layout adds them to the panel.
    initButtons(onlySelected, all);
    createAccessoryLayout();
  }

  private void createAccessoryLayout() {
    accessory = new JPanel(new BorderLayout());
    final JPanel panel = new JPanel(new GridLayout(2, 1));
    // Placing the titled grid at NORTH keeps the two buttons at their preferred height instead of
    // stretching them over the accessory.
    accessory.add(panel, BorderLayout.NORTH);
    panel.setBorder(new TitledBorder(title));
    panel.add(allButton);
    panel.add(onlySelectedButton);
  }

  public JComponent getAccessory() {
    return accessory;
  }

  private void initButtons(String onlySelected, String all) {
    final ButtonGroup buttonGroup = new ButtonGroup();
    onlySelectedButton = new JRadioButton(onlySelected);
    allButton = new JRadioButton(all);

    buttonGroup.add(onlySelectedButton);
    buttonGroup.add(allButton);

    // Exporting all is the default; the group lets only one of the two buttons be selected at a
    // time.
    allButton.setSelected(true);
  }

  public boolean onlySelectedChoosen() {
    return onlySelectedButton.isSelected();
  }

  public static SelectionExportOutput getExportSelectionOutput(Component parentComponent, String suggestedFileName,
      SelectionExportFileChooserConfiguration configuration) {
    final IFileChooserSaveResult saveResult = SmartFileChooser.getInstance()
        .performSaveFileChooser(parentComponent, configuration, null, suggestedFileName);
    if (saveResult.isCanceled()) {
      // A cancelled dialog yields null, which callers have to check before using the output.
      return null;
    }
    return new SelectionExportOutput(saveResult.getSelectedFile(), configuration.onlySelectedChoosen());
  }
}
