/*
 * Labelled row that shows a line style combo box bound to the given line style model, with the
 * label text taken from the pro resources.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleCombo;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleModel;
import de.gallanix.lib.gui.color.GenericLabelledComponentView;

public class LabelledLineStyleView extends GenericLabelledComponentView {

  public LabelledLineStyleView(LineStyleModel lineStyleModel) {
    // Only the combo's content component is kept, so choices reach callers through the shared
    // model alone.
    super(GIStermProResources.getInstance().getString("StyleDialog.LineStyle.Label"), new LineStyleCombo(lineStyleModel).getContent());
  }
}
