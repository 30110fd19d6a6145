/*
 * Contract for a panel hosted in a dialog: its component, OK, apply and cancel handlers, showing
 * and hiding notifications, and the map model it works on.
 */
package gis.gisterm.dialog;

import de.gallanix.gis.gisterm.map.IMapModel;

import javax.swing.JComponent;

/**
 * Defines a accept/cancel always visible panel.
 */
public interface IPropertiesPanel {

  public JComponent getContent();

  public void performCancel();

  public void performOk();

  public void performApply();

  public String getPanelName();

  public void panelShowing();

  public void panelHiding();

  public void setMapModel(IMapModel mapModel);
}
