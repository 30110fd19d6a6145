package de.gallanix.cadenza.navigator.module;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.AbstractModuleDescription;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;

/**
 * The navigator: gives every new session its registry of node context menu actions and offers
 * the node information factories.
 */
public class NavigatorModule extends AbstractCoreModule<Void, NavigatorModuleObject>
{
  public NavigatorModule()
  {
    super(new NavigatorModuleObject());
  }

  public void initialize(final IInitializationContext<Void> context)
  {
    context.getPlatform().addCadenzaModelCreationListener(new AbstractCadenzaModelCreationListener()
    {
      @Override
      public void addAdditionalCadenzaModelData(final ICadenzaModel cadenzaModel)
      {
        cadenzaModel.getAdditionalDataContainer().setAdditionalData(
            NavigationNodeContextMenuActionFactoryRegistry.class,
            new NavigationNodeContextMenuActionFactoryRegistry());
      }
    });
  }

  public IModuleDescription getModuleDescription()
  {
    return new AbstractModuleDescription()
    {
      public boolean isSupportModuleOnly()
      {
        return true;
      }

      public String getShortName()
      {
        return "Navigator"; //$NON-NLS-1$
      }

      public String getDescription()
      {
        return "Navigator der Repository-Objekte"; //$NON-NLS-1$
      }

      public String getCustomer()
      {
        return "generisch"; //$NON-NLS-1$
      }
    };
  }
}
