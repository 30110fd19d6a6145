/*
 * Exposes a map display's current device transformation as a transformation container and notifies
 * registered change listeners whenever the display reports a scale change. The constructor
 * registers an anonymous scale listener on the display, and each scale event runs a notify closure
 * over every listener in the list. getTransformation asks the display on every call instead of
 * caching the transformation. dispose must be called to detach the scale listener from the
 * display.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping.ITransformationContainer;

import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.gcore.DisplayScaleListener;

import net.gallanix.commons.core.model.listener.ChangeListenerNotifyClosure;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.swing.component.IDisposable;

public final class DeviceTransformationContainer implements ITransformationContainer, IDisposable {

  private final ListenerList<IChangeListener> listeners = new ListenerList<IChangeListener>();
  private final IMapRasterDisplay display;

  private final DisplayScaleListener displayListener = new DisplayScaleListener() {
    public void scaleActionPerformed(DisplayScaleEvent e) {
      listeners.forAllDo(new ChangeListenerNotifyClosure());
    }
  };

  public DeviceTransformationContainer(IMapRasterDisplay display) {
    this.display = display;
    this.display.addDisplayScaleListener(displayListener);
  }

  public ITransformation getTransformation() {
    return this.display.getDeviceTransformation();
  }

  public void addTransformationChangeListener(IChangeListener changeListener) {
    listeners.add(changeListener);
  }

  public void removeTransformationChangeListener(IChangeListener changeListener) {
    listeners.remove(changeListener);
  }

  /**
   * Only detaches from the display; registered change listeners stay in the list, but scale
   * changes after this call no longer reach them.
   */
  public void dispose() {
    display.removeDisplayScaleListener(displayListener);
  }

}
