/*
 * Base for development modules that contribute a debug menu to GisTerm. During initialize it
 * registers one menu factory as a platform extension, and that factory's createMenu delegates to
 * the subclass's createDebugMenu together with the initialization context. It also records the
 * Cadenza model once the platform reports its creation. Subclasses read that model through
 * getCadenzaModel, which returns null until the creation callback has run, and fetch mandatory
 * GisTerm services through getRequiredService.
 */
package de.gallanix.gisterm.pro.development;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.service.GisTermServiceManager;
import de.gallanix.gisterm.pro.GIStermProModule;

import gis.gisterm.GisTermService;

import javax.swing.JMenu;

public abstract class AbstractGisTermProDevelopmentModule extends AbstractProModule<Object, IModuleObject> {

  /**
   * Written only by the creation listener registered in initialize; a later creation replaces the
   * earlier model.
   */
  private ICadenzaModel cadenzaModel;

  @Override
  public void initialize(IProInitializationContext<Object> context) {
    IGisTermProDevelopmentMenuFactory[] debugMenuFactories = createDebugMenuFactories(context);
    for (int i = 0; i < debugMenuFactories.length; i++) {
      context.getPlatform().getExtensionRegistry().addExtension(
          IGisTermProDevelopmentMenuFactory.class,
          debugMenuFactories[i]);
    }
    context.getPlatform().addCadenzaModelCreationListener(new AbstractCadenzaModelCreationListener() {
      @Override
      public void cadenzaModelCreated(ICadenzaModel newCadenzaModel) {
        cadenzaModel = newCadenzaModel;
      }
    });
  }

  public ICadenzaModel getCadenzaModel() {
    return cadenzaModel;
  }

  /**
   * The context is captured so that menus built later, one per GisTerm instance, can still reach
   * it.
   */
  private IGisTermProDevelopmentMenuFactory[] createDebugMenuFactories(final IProInitializationContext<Object> context) {
    return new IGisTermProDevelopmentMenuFactory[] { new IGisTermProDevelopmentMenuFactory() {
      @Override
      public JMenu createMenu(IGisTerm gisTerm) {
        return createDebugMenu(gisTerm, context);
      }
    } };
  }

  protected abstract JMenu createDebugMenu(IGisTerm gisTerm, IProInitializationContext<Object> context);

  @Override
  public String[] getRequiredDependencies() {
    // GIStermProModule, referenced by class name, is the only declared dependency.
    return new String[] { GIStermProModule.class.getName() };
  }

  /**
   * Looks up the service by name in the GisTermServiceManager singleton and turns a missing
   * service into a ConfigurationException that names it.
   */
  protected final GisTermService getRequiredService(String serviceName) {
    GisTermService service = GisTermServiceManager.getInstance().lookupService(serviceName);
    if (service == null) {
      throw new ConfigurationException("Required service '" + serviceName + "' is not configured.");
    }
    return service;
  }
}
