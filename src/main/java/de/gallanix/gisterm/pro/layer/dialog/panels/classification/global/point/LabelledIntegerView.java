/*
 * Labelled row holding a JSpinner bound to the given number model, so spinner edits update that
 * shared model directly.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point;

import de.gallanix.lib.gui.color.GenericLabelledComponentView;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class LabelledIntegerView extends GenericLabelledComponentView {
  public LabelledIntegerView(SpinnerNumberModel model, String label) {
    super(label, new JSpinner(model));
  }
}
