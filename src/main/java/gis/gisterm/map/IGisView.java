/*
 * Map view contract: besides the map model inherited from IMapModelProvider, it exposes a name, a
 * tooltip switch, the Display, the Swing content component, toolbar and tool configuration, a
 * locator view and two zoom operations. GisViewDropTargetListener attaches its drop target to the
 * component from getContent.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.gisterm.pro.display.toolbar.GisViewToolModel;

import gis.gisterm.gcore.Display;

import javax.swing.JComponent;

public interface IGisView extends IMapModelProvider {

  public String getName();

  public void setName(String name);

  public void setToolTipEnabled(boolean enabled);

  public Display getDisplay();

  public JComponent getContent();

  public GisViewToolModel getDisplayToolbarModel();

  public LocatorView getLocatorView();

  public void zoomToEntireExtent();

  public void zoomToLastExtent();

  public IDisplayToolConfiguration getToolConfiguration();
}
