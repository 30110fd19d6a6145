/*
 * Properties-dialog page for a layer's legend. It picks a control strategy from the layer's type
 * and forwards each dialog callback to that strategy. OK and Apply both confirm the edits, Cancel
 * cancels them, and showing the page reloads the view from the layer.
 */
package de.gallanix.gisterm.pro.featurelayer.legend;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.legend.IClassifiableLegendPossessor;
import gis.gisterm.map.legend.ILayerPanelPossessor;

import javax.swing.JComponent;

public class LegendPropertiesPanel implements IPropertiesPanel {

  private boolean inUse = false;
  private ILegendControlStrategy controlStrategy;

  public LegendPropertiesPanel(ILayerPanelPossessor layer, GisTermProCustomizations customizations) {
    // Classifiable is tested before basic, so a layer implementing both gets the classifiable
    // strategy. Any other layer falls back to SimpleLegendControlStrategy.
    if (layer instanceof IClassifiableLegendPossessor) {
      controlStrategy = new ClassifiableControlStrategy((IClassifiableLegendPossessor) layer,
          new LegendPropertiesPanelProvider(customizations));
    }
    else if (layer instanceof IBasicLegendPossessor) {
      controlStrategy = new BasicLegendControlStrategy((IBasicLegendPossessor) layer, customizations);
    }
    else {
      controlStrategy = new SimpleLegendControlStrategy(layer, customizations);
    }
  }

  /**
   * Lets the caller supply its own view for a classifiable layer instead of a
   * LegendPropertiesPanelProvider.
   */
  public LegendPropertiesPanel(IClassifiableLegendPossessor layer, ILegendAttributesView view) {
    controlStrategy = new ClassifiableControlStrategy(layer, view);
  }

  @Override
  public void performOk() {
    // OK behaves exactly like Apply.
    performApply();
  }

  @Override
  public void performApply() {
    controlStrategy.confirmViewSelection();
  }

  @Override
  public void performCancel() {
    controlStrategy.cancelViewSelection();
  }

  @Override
  public JComponent getContent() {
    return controlStrategy.getContent();
  }

  /**
   * inUse starts false and this class only ever sets it to true.
   */
  public void setUsed() {
    inUse = true;
  }

  public boolean isInUse() {
    return inUse;
  }

  @Override
  public String getPanelName() {
    return controlStrategy.getPanelName();
  }

  @Override
  public void panelShowing() {
    controlStrategy.updateView();
  }

  @Override
  public void panelHiding() {
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
  }
}
