/*
 * Builds the titled snapping options panel in one column: a header and the radius editor, then a
 * header and the trace-outline check box. Both editors write straight into the shared EditOptions,
 * and the radius editor also listens to the transformation container so the stored radius can
 * follow map changes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.swing.border.PlainFontTitleSetter;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class SnappingOptionsPanel {

  private final EditOptions options;
  private final ITransformationContainer transformationContainer;

  public SnappingOptionsPanel(EditOptions options, ITransformationContainer transformationContainer) {
    this.options = options;
    this.transformationContainer = transformationContainer;
  }

  public JComponent createContent() {
    // A new radius panel is made on each call, and it registers its own transformation listener,
    // so repeated calls add listeners to the container.
    SnappingRadiusPanel snappingRadiusPanel = new SnappingRadiusPanel(options, transformationContainer);
    JPanel content = new JPanel(new GridDialogLayout(1, false));
    content.add(new JLabel(EditProMessages.SnappingOptionsPanel_radiusHeader));
    content.add(snappingRadiusPanel.createContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    content.add(new JLabel(EditProMessages.SnappingOptionsPanel_verlaufHeader));
    content.add(new TraceOutlineCheckBox(options).createContent());
    String title = EditProMessages.SnappingOptionsPanel_PanelTitle;
    return new TitledPanel(title, content, new GridDialogLayoutData(), new PlainFontTitleSetter());
  }

}
