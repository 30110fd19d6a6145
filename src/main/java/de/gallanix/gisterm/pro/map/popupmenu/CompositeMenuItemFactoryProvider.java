/*
 * Merges the menu item factories of several providers into one array, asking each provider in
 * array order and keeping any duplicates, so that several providers can be passed wherever one is
 * expected.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class CompositeMenuItemFactoryProvider implements IMenuItemFactoryProvider {

  private final IMenuItemFactoryProvider[] providers;

  public CompositeMenuItemFactoryProvider(IMenuItemFactoryProvider provider1, IMenuItemFactoryProvider provider2) {
    this(new IMenuItemFactoryProvider[] {
        provider1,
        provider2 });
  }

  public CompositeMenuItemFactoryProvider(IMenuItemFactoryProvider[] providers) {
    this.providers = providers;
    Ensure.ensureArgumentNotNull(providers);
    Ensure.ensureArgumentArrayContentsNotNull(providers);
  }

  @Override
  public IMapMenuItemFactory[] getMenuItemFactories() {
    List<IMapMenuItemFactory> factories = new ArrayList<IMapMenuItemFactory>();
    for (int i = 0; i < providers.length; i++) {
      // Each provider is asked again on every call, so the result reflects later changes, such as
      // registrations in a MenuItemFactoryRegistry.
      factories.addAll(Arrays.asList(providers[i].getMenuItemFactories()));
    }
    return factories.toArray(new IMapMenuItemFactory[factories.size()]);
  }
}
