/*
 * Builds a two-column form of point, line and fill style combos, each bound to the matching style
 * model of a DynamicClassificationLegendModel. getContent creates new widgets on every call, so
 * two calls give two separate panels bound to the same models.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.FillStyleCombo;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleCombo;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.PointStyleCombo;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class SignatureTypePanel {

  /**
   * Checked non-null in the constructor; the panel keeps no other state.
   */
  private final DynamicClassificationLegendModel model;

  public SignatureTypePanel(final DynamicClassificationLegendModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
  }
  
  public JComponent getContent() {
    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    
    final JLabel pointLabel = new JLabel("Punktsignatur:");
    final JLabel lineLabel = new JLabel("Liniensignatur:");
    final JLabel surfaceLabel = new JLabel("Flächensignatur:");

    panel.add(pointLabel);
    panel.add(new PointStyleCombo(model.getPointStyleModel(), PointSignatureType.getAllWithoutImage()).getContent());
    panel.add(lineLabel);
    panel.add(new LineStyleCombo(model.getLineStyleModel()).getContent());
    panel.add(surfaceLabel);
    panel.add(new FillStyleCombo(model.getFillStyleModel()).getContent());
    
    return panel;
  }
}
