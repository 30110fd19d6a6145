/*
 * Builds a labelled font picker for classification attributes: a label and a FontChooserButton
 * share one JPanel, and the chosen font is held in the FontModel that callers read through
 * getFontModel.
 */
package gis.gisterm.dialog.maplayer.legend;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.swing.fontchooser.model.FontModel;
import net.gallanix.commons.swing.fontchooser.view.FontChooserButton;

public class ClassificationAttributeFontPanel {

  private final FontModel fontModel = new FontModel();

  private final JComponent content;
  private final JLabel label;

  private final FontChooserButton fontChooserButton;

  public ClassificationAttributeFontPanel() {
    this.label = new JLabel("Klassifikationsattribute:"); //$NON-NLS-1$
    this.fontChooserButton = new FontChooserButton(fontModel);

    final JPanel panel = new JPanel();
    panel.add(label);
    panel.add(fontChooserButton.getContent());
    this.content = panel;
  }

  public JComponent getContent() {
    return content;
  }

  public FontModel getFontModel() {
    return fontModel;
  }

  /**
   * This only disables the label and the button; the class has no method that enables them again.
   */
  public void disable() {
    label.setEnabled(false);
    fontChooserButton.setEnabled(false);
  }
}
