/*
 * Pairs a map model with disposables registered through addDisposable, and disposes each of them
 * when dispose is called.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.gis.gisterm.map.IMapModel;

import java.util.ArrayList;
import java.util.Collection;

import net.gallanix.commons.swing.component.IDisposable;

public class MapOutputContext implements IDisposable {

  /**
   * Disposed in insertion order. Duplicates stay in the list and are disposed once per entry, and
   * the list is never cleared, so a second dispose call repeats every entry.
   */
  private final Collection<IDisposable> disposables = new ArrayList<IDisposable>();
  private final IMapModel mapModel;

  public MapOutputContext(IMapModel mapModel) {
    this.mapModel = mapModel;
  }

  public void addDisposable(IDisposable disposable) {
    disposables.add(disposable);
  }

  public IMapModel getMapModel() {
    return mapModel;
  }

  @Override
  public void dispose() {
    for (IDisposable disposable : disposables) {
      disposable.dispose();
    }
  }

}
