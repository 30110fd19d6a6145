/*
 * Wraps a font signature chooser in a titled panel for character marker settings and lets a caller
 * enable or disable the panel and the chooser together.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character.FontSignatureChooserComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character.FontSignatureChooserModel;

import gis.gisterm.GIStermResources;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class FontMarkerStyleView {
  private final FontSignatureChooserComponent fontSignatureChooserComponent;
  private final JPanel content;

  public FontMarkerStyleView(FontSignatureChooserModel fontSignatureChooserModel) {
    this.fontSignatureChooserComponent = new FontSignatureChooserComponent(fontSignatureChooserModel);

    GridDialogPanelBuilder dialogPanel = new GridDialogPanelBuilder();
    dialogPanel.add(fontSignatureChooserComponent);
    String title = GIStermResources.getInstance().getString("MarkerStyleDialog.FontMarkerSettings");
    // The chooser sits in a one-component grid panel, which the titled panel frames.
    content = new TitledPanel(title, dialogPanel.createPanel());
  }

  public JComponent getComponent() {
    return content;
  }

  /**
   * Swing's setEnabled does not pass down to child components, so the chooser inside the panel is
   * switched separately from the panel itself.
   */
  public void setEnabled(boolean enabled) {
    content.setEnabled(enabled);
    fontSignatureChooserComponent.setEnabled(enabled);
  }

}
