/*
 * A wizard dialog page where the user switches colour, line-width, marker-size and font-size
 * gradients on or off and edits them for a dynamic classification legend. The constructor copies
 * each enabled gradient from the model's GradientAggregation into its panel. createContent stacks
 * a signature-type panel and the four gradient panels in a single column. collectProperties writes
 * every panel's gradient and its selected flag back into that same aggregation. A listener keeps
 * the model's first fill colour equal to the colour gradient's start colour.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.FontSizeGradientPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.LineWidthGradientPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.MarkerSizeGradientPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color.ColorGradientPanel;

import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class DynamicClassificationLegendPropertiesDialogPage extends AbstractDialogPage {

  private final ColorGradientPanel colorGradientPanel;

  private final LineWidthGradientPanel lineWidthGradientPanel = new LineWidthGradientPanel();
  private MarkerSizeGradientPanel markerSizeGradientPanel = new MarkerSizeGradientPanel();
  private FontSizeGradientPanel fontSizeGradientPanel = new FontSizeGradientPanel();

  private final DynamicClassificationLegendModel model;
  /**
   * Holds the yellow-green-cyan default, which remains the value whenever the stored colour
   * gradient is disabled.
   */
  private final ObjectModel<IColorGradient> colorGradientModel = new ObjectModel<IColorGradient>(
      new StartMiddleEndColorGradient(Color.yellow, Color.green, Color.cyan));

  public DynamicClassificationLegendPropertiesDialogPage(DynamicClassificationLegendModel model) {
    super(
        new BasicMessage(
            "Wählen Sie bitte die Verlaufsoptionen und die Signaturen aus, die Sie auf die Objekte der Klassifikation anwenden wollen."));
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    // The stored gradient goes into colorGradientModel before the panel is built, so the panel
    // opens showing it. The panel's selection mirrors the enabled flag either way.
    boolean colorGradientEnabled = model.getGradientAggregation().isColorGradientEnabled();
    if (colorGradientEnabled) {
      colorGradientModel.setValue(model.getGradientAggregation().getColorGradient());
    }
    colorGradientPanel = new ColorGradientPanel(colorGradientModel);
    colorGradientPanel.setSelected(colorGradientEnabled);

    // The line-width panel is final and receives the stored gradient through a setter. The marker
    // and font panels below are replaced by new instances built from the stored gradient.
    if (model.getGradientAggregation().isLineWidthGradientEnabled()) {
      lineWidthGradientPanel.setLineWidthGradient(model.getGradientAggregation()
          .getLineWidthGradient());
      lineWidthGradientPanel.setSelected(true);
    }
    if (model.getGradientAggregation().isMarkerSizeGradientEnabled()) {
      markerSizeGradientPanel = new MarkerSizeGradientPanel(
          model.getGradientAggregation().getMarkerSizeGradient());
      markerSizeGradientPanel.setSelected(true);
    }
    // When a gradient is disabled, its panel keeps the no-argument default and stays unselected.
    if (model.getGradientAggregation().isFontSizeGradientEnabled()) {
      fontSizeGradientPanel = new FontSizeGradientPanel(
          model.getGradientAggregation().getFontSizeGradient());
      fontSizeGradientPanel.setSelected(true);
    }
  }

  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  /**
   * Panels appear top to bottom in the order they are added, in a one-column grid.
   */
  public JComponent createContent() {
    final JPanel panel = new JPanel();
    final SignatureTypePanel signatureTypePanel = new SignatureTypePanel(model);
    panel.setLayout(new GridDialogLayout(1, true));

    panel.add(signatureTypePanel.getContent());
    panel.add(colorGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(lineWidthGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(markerSizeGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(fontSizeGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);

    // Each change to the colour gradient copies its start colour into the fill style's first
    // colour. With the default gradient, for example, that colour would be yellow.
    colorGradientPanel.getModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        model
            .getFillStyleModel()
            .setFillColor1(
                colorGradientPanel.getModel().getValue().getStartColor());
      }
    });
    return panel;
  }

  public String getTitle() {
    return "Signaturendefinition";
  }

  /**
   * Every gradient is written back even when its panel is unselected. A disabled colour gradient
   * therefore stores the current colorGradientModel value, such as the yellow-green-cyan default,
   * alongside enabled=false.
   */
  public void collectProperties() {
    GradientAggregation gradientAggregation = model.getGradientAggregation();
    gradientAggregation.setColorGradient(colorGradientModel.getValue());
    gradientAggregation.setColorGradientEnabled(colorGradientPanel.isSelected());

    gradientAggregation.setLineWidthGradient(lineWidthGradientPanel.getLineWidthGradient());
    gradientAggregation.setLineWidthGradientEnabled(lineWidthGradientPanel.isSelected());

    gradientAggregation.setMarkerSizeGradient(markerSizeGradientPanel.getMarkerSizeGradient());
    gradientAggregation.setMarkerSizeGradientEnabled(markerSizeGradientPanel.isSelected());

    gradientAggregation.setFontSizeGradient(fontSizeGradientPanel.getFontSizeGradient());
    gradientAggregation.setFontSizeGradientEnabled(fontSizeGradientPanel.isSelected());
  }

}
