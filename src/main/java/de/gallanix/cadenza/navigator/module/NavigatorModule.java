/*
 * Support module with two tasks at initialization. First, it registers the image item type and
 * adds a raw node generator that turns repository items of that type into ImageNodeData nodes.
 * Second, it adds a model creation listener that puts a fresh
 * NavigationNodeContextMenuActionFactoryRegistry into each new model's additional data, keyed by
 * that class. Its module object holds the single node information factory registry shared by all
 * sessions.
 */
package de.gallanix.cadenza.navigator.module;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.navigator.AbstractTypeNodeGenerator;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.IRawNodeGeneratorContext;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.image.ImageNodeData;
import de.gallanix.cadenza.core.repository.walk.AbstractRepositoryNodeHandler;
import de.gallanix.cadenza.core.repository.walk.IRepositoryNodeHandler;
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
  /** The images of the repository, in its directory "Images/". */
  public static final NavigatorObjectType IMAGE_TYPE = new NavigatorObjectType("Image", "Images/", "Bild", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  public NavigatorModule()
  {
    // The module object, and with it the node information registry, is created once per module
    // instance.
    super(new NavigatorModuleObject());
  }

  public void initialize(final IInitializationContext<Void> context)
  {
    // The type is registered with the platform's object type registry. The generator below is
    // keyed by the same type name.
    context.getPlatform().getObjectTypeRegistry().registerType(IMAGE_TYPE);
    // Handles repository items of the image type name. For each item it produces an ImageNodeData
    // bound to the model, the item description, the repository name and the category.
    context.getPlatform().addPlatformRawNodeGenerator(new AbstractTypeNodeGenerator(IMAGE_TYPE.getName())
    {
      @Override
      protected IRepositoryNodeHandler createNodeHandler(final IRawNodeGeneratorContext generatorContext)
      {
        return new AbstractRepositoryNodeHandler<RuntimeException>(generatorContext.getRawNavigatorTree())
        {
          @Override
          protected IItemNodeData createNode(
              final IRepositoryItemDescription itemDesc,
              final RepositoryReference repositoryReference,
              final DataSourceCategory category,
              final String[] fullPath)
          {
            return new ImageNodeData(generatorContext.getCadenzaModel(), itemDesc, repositoryReference.getRepositoryName(), category);
          }
        };
      }
    });
    context.getPlatform().addCadenzaModelCreationListener(new AbstractCadenzaModelCreationListener()
    {
      @Override
      public void addAdditionalCadenzaModelData(final ICadenzaModel cadenzaModel)
      {
        // Each model gets its own registry instance, so factories added in one session do not
        // appear in another. Lookups by NavigationNodeContextMenuActionFactoryRegistry.class find
        // it.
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
