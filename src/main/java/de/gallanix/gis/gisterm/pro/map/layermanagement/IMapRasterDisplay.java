/*
 * Describes the map display as seen by layer management code, on top of the resolution and size
 * from IMinimalDisplay. It exposes the view properties, the device transformation, the map model
 * and the Swing component that shows the map. It also gives access to the managers for temporary
 * and XOR overlay graphics, the pan handler, the event manager, the display mode and the global
 * context menu provider. It registers scale listeners, fires new-primitive events, sets the cursor
 * and the tooltip switch, and revalidates the display. LayerManagerPanel may hold one, or null,
 * and passes it to each LayerPanel it creates.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

import de.gallanix.gis.gisterm.gfx.display.DisplayXorGraphicsObjectManager;
import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObjectList;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryProvider;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.gcore.DisplayScaleListener;
import gis.gisterm.gcore.display.DisplayEventManager;
import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.gcore.display.pan.IDisplayPanHandler;

import javax.swing.JComponent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public interface IMapRasterDisplay extends IMinimalDisplay {

  public IMapViewProperties getViewProperties();

  public DeviceTransformation getDeviceTransformation();

  public ITemporaryRenderedGisObjectList getTemporaryGraphicsObjectManager();

  public void addDisplayScaleListener(DisplayScaleListener listener);

  public void removeDisplayScaleListener(DisplayScaleListener listener);

  public JComponent getContent();

  public void setCursor(CursorId cursorId);

  public DisplayXorGraphicsObjectManager getXorGraphicsObjectManager();

  public IMapModel getMapModel();

  public void fireDisplayNewPrimitiveEvent(DisplayNewPrimitiveEvent event);

  public IDisplayPanHandler getPanHandler();

  public IMenuItemFactoryProvider getGlobalContextMenuItemFactoryProvider();

  public DisplayEventManager getDisplayEventManager();

  public void setToolTipAllowed(boolean toolTipAllowed);
  
  public void validateDisplay();

  public DisplayMode getDisplayMode();

}
