/*
 * Base properties panel for layers that implements every panel lifecycle callback as a no-op, so
 * subclasses override only the callbacks they need and supply the rest of IPropertiesPanel
 * themselves.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.dialog.IPropertiesPanel;

public abstract class AbstractLayerPropertiesPanel implements IPropertiesPanel {

  @Override
  public void performApply() {
    // Nothing

  }

  @Override
  public void performCancel() {
    // Nothing

  }

  @Override
  public void performOk() {
    // Nothing

  }

  @Override
  public void setMapModel(IMapModel args) {
    // Nothing

  }

  @Override
  public void panelShowing() {
    // Nothing

  }

  @Override
  public void panelHiding() {
    // Nothing
  }

}
