/*
 * A map layer properties dialog that panels are added to, with a default panel, shown for a
 * context and disposed of.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;

import gis.gisterm.dialog.IPropertiesPanel;

public interface IMapLayerPropertiesDialog {

  public void dispose();

  public void addPropertiesPanel(IPropertiesPanel panel);

  public void setDefaultPanel(IPropertiesPanel panel);

  public void show(IPropertiesDialogContext context);

  public boolean isEmpty();

}
