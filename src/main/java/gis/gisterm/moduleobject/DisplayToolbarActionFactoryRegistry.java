/*
 * Collects toolbar action factories in insertion order and hands them out as a new array on each
 * call, so callers cannot change the list through it.
 */
package gis.gisterm.moduleobject;

import java.util.ArrayList;
import java.util.List;

public class DisplayToolbarActionFactoryRegistry implements IDisplayToolbarActionFactoryProvider {

  private final List<IDisplayToolbarActionFactory> factories = new ArrayList<IDisplayToolbarActionFactory>();

  @Override
  public IDisplayToolbarActionFactory[] getActionFactories() {
    return factories.toArray(new IDisplayToolbarActionFactory[factories.size()]);
  }

  public void add(final IDisplayToolbarActionFactory actionFactory) {
    factories.add(actionFactory);
  }
}
