/*
 * Supplies a checkbox panel for a file chooser and, after saving, stores the chosen file as the
 * default template in the print preferences only if the box is selected.
 */
package de.gallanix.gisterm.pro.print;

import de.gallanix.gis.gisterm.print.IGisTermPrintPreferences;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class SaveAsDefaultTemplateAccessory {

  private final JCheckBox checkBox;
  private final IGisTermPrintPreferences preferences;
  private final JPanel panel;

  public SaveAsDefaultTemplateAccessory(IGisTermPrintPreferences preferences) {
    this.preferences = preferences;
    this.checkBox = new JCheckBox("Als Standardlayout verwenden"); //$NON-NLS-1$
    this.panel = new JPanel(new BorderLayout());
    panel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    panel.add(checkBox);
  }

  public JComponent getContent() {
    return panel;
  }
  
  /**
   * With the box unticked this returns without touching the preferences; otherwise the file is
   * passed on as given.
   */
  public void saveAsDefaultTemplateIfDesired(File selectedFile) {
    if (!checkBox.isSelected()) {
      return;
    }
    preferences.setDefaultTemplateFile(selectedFile);
  }
}
