/*
 * Base for legend control strategies. It pairs a legend attributes view with the layer that owns
 * the legend and moves settings between them. Subclasses supply initView, which loads the layer
 * into the view, and adoptAdditionalLayerProperties, which writes their extra settings back.
 * confirmViewSelection is final and fixes the order: basic properties first, then subclass
 * properties, then a single notification to the layer.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.map.legend.ILayerPanelPossessor;

import javax.swing.JComponent;

public abstract class AbstractLegendControlStrategy implements ILegendControlStrategy {

  private final ILegendAttributesView legendView;
  private final ILayerPanelPossessor possessor;

  public AbstractLegendControlStrategy(ILayerPanelPossessor possessor, ILegendAttributesView view) {
    this.possessor = possessor;
    this.legendView = view;
  }

  @Override
  public void cancelViewSelection() {
    legendView.performCancel();
  }

  /**
   * Takes the edited theme text from the view. Its plain text becomes the layer's name, and the
   * colored text becomes the legend text. The print flag is copied as well.
   */
  protected void adpotBasicLayerProperties() {
    IColoredText themeName = legendView.getUpdatedThemeText();
    possessor.setName(themeName.getText());
    possessor.updateLegendText(themeName);
    possessor.setLegendPrintEnabled(legendView.isLegendPrintEnabled());
  }

  @Override
  public JComponent getContent() {
    return legendView.getContent();
  }

  protected ILegendAttributesView getLegendView() {
    return legendView;
  }

  @Override
  public String getPanelName() {
    return "Legende";
  }

  /**
   * Loads the layer's theme text, wrapped in a ColoredText, and its print flag into the view.
   */
  protected void initBasicLayerProperties(ILayerPanelPossessor layer) {
    legendView.setThemeNameText(new ColoredText(layer.getThemeText()));
    legendView.setLegendPrintEnabled(layer.isLegendPrintEnabled());
  }

  protected abstract void initView();

  /**
   * Reruns initView, so the view is overwritten with the layer's current values.
   */
  @Override
  public void updateView() {
    initView();
  }

  protected final ILayerPanelPossessor getLayerPanelPossessor() {
    return possessor;
  }

  @Override
  public final void confirmViewSelection() {
    adpotBasicLayerProperties();
    adoptAdditionalLayerProperties();
    // Runs last, so the layer is notified only after both the basic and the subclass settings have
    // been written.
    possessor.notifyLegendSettingsChanged();
  }

  protected abstract void adoptAdditionalLayerProperties();

}
