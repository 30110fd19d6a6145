/*
 * Dialog page for setting up a gradient aggregation. It stacks a colour gradient panel and panels
 * for line width, marker size and font size in one column. Each panel has its own enable checkbox.
 * applyTo copies both the current value and the checkbox state of every panel into a
 * GradientAggregation. The colour gradient is held in an ObjectModel shared with
 * ColorGradientPanel, so setColorGradient and the panel act on the same value. Each createContent
 * call unchecks the three size panels.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient.color.ColorGradientPanel;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.gradient.FontSizeGradient;
import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.dialog.maplayer.gradient.LineWidthGradient;
import gis.gisterm.dialog.maplayer.gradient.MarkerSizeGradient;
import gis.gisterm.dialog.maplayer.gradient.color.IColorGradient;
import gis.gisterm.dialog.maplayer.gradient.color.StartMiddleEndColorGradient;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class GradientPropertiesDialogPage extends AbstractDialogPage {

  private final ColorGradientPanel colorGradientPanel;
  /**
   * The size panels are built eagerly with their no-argument defaults.
   */
  private final LineWidthGradientPanel lineWidthGradientPanel = new LineWidthGradientPanel();
  private final MarkerSizeGradientPanel markerSizeGradientPanel = new MarkerSizeGradientPanel();
  private final FontSizeGradientPanel fontSizeGradientPanel = new FontSizeGradientPanel();
  /**
   * The default colour gradient runs yellow, green, cyan; it is replaced by setColorGradient or by
   * edits in the panel.
   */
  private final ObjectModel<IColorGradient> colorGradientModel =
      new ObjectModel<IColorGradient>(new StartMiddleEndColorGradient(Color.yellow, Color.green, Color.cyan));

  public GradientPropertiesDialogPage() {
    super(new BasicMessage(GIStermProResources.getInstance().getString(
        "GradientPropertiesDialogPage.BasicMessage")));

    // The field initialisers have already run here, so colorGradientModel is non-null when the
    // panel receives it.
    colorGradientPanel = new ColorGradientPanel(colorGradientModel);
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // The message is always the default one and does not depend on input.
    return getDefaultMessage();
  }

  @Override
  public String getTitle() {
    return GIStermResources.getInstance().getString("M557"); //$NON-NLS-1$
  }

  @Override
  public JComponent createContent() {
    JPanel panel = new JPanel();
    panel.setLayout(new GridDialogLayout(1, true));
    panel.add(colorGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(lineWidthGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(markerSizeGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(fontSizeGradientPanel, GridDialogLayoutData.FILL_HORIZONTAL);

    // setSelected(false) unchecks each size panel and disables its spinners and labels.
    markerSizeGradientPanel.setSelected(false);
    lineWidthGradientPanel.setSelected(false);
    fontSizeGradientPanel.setSelected(false);
    return panel;
  }

  private FontSizeGradient getFontSizeGradient() {
    return fontSizeGradientPanel.getFontSizeGradient();
  }

  private LineWidthGradient getLineWidthGradient() {
    return lineWidthGradientPanel.getLineWidthGradient();
  }

  private MarkerSizeGradient getMarkerSizeGradient() {
    return markerSizeGradientPanel.getMarkerSizeGradient();
  }

  /**
   * Uses JComponent.setEnabled on the two panels, which is separate from setSelected and leaves
   * the checkbox state that applyTo reads unchanged.
   */
  public void setPointMarkerGradientsEnabled(boolean b) {
    markerSizeGradientPanel.setEnabled(b);
    fontSizeGradientPanel.setEnabled(b);
  }

  /**
   * Every gradient is written even when its panel is unchecked; the matching enabled flag records
   * whether it is in use.
   */
  public void applyTo(final GradientAggregation properties) {
    properties.setColorGradient(colorGradientModel.getValue());
    properties.setColorGradientEnabled(colorGradientPanel.isSelected());

    // Each getter builds a new gradient object from the current spinner values.
    properties.setLineWidthGradient(getLineWidthGradient());
    properties.setLineWidthGradientEnabled(lineWidthGradientPanel.isSelected());

    properties.setMarkerSizeGradient(getMarkerSizeGradient());
    properties.setMarkerSizeGradientEnabled(markerSizeGradientPanel.isSelected());

    properties.setFontSizeGradient(getFontSizeGradient());
    properties.setFontSizeGradientEnabled(fontSizeGradientPanel.isSelected());
  }

  public void setColorGradient(StartMiddleEndColorGradient colorGradient) {
    colorGradientModel.setValue(colorGradient);
  }

  /**
   * Despite its name, this checks or unchecks the line-width panel and enables or disables its
   * spinners to match.
   */
  public void setLineSizeEnabled(boolean b) {
    lineWidthGradientPanel.setSelected(b);
  }

}
