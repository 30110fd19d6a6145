/*
 * Base for GisTerm services. preInit stores the Cadenza platform after the superclass has run. The
 * final initService stores the GisTerm, calls the optional init hook, then has the subclass
 * register its actions with the GUI configurator, so subclasses can use getGisTerm inside both
 * init and addActions.
 */
package de.gallanix.gis.pro.services;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.service.AbstractGisTermService;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;

public abstract class AbstractProService extends AbstractGisTermService {

  /**
   * Uses the runtime class name, so each subclass reports its own service name.
   */
  private final String name = getClass().getName();
  private GisTerm gisTerm;
  private ICadenzaPlatform platform;

  @Override
  public String getServiceName() {
    return name;
  }

  @Override
  public final void initService(GisTerm gisterm) {
    this.gisTerm = gisterm;
    init();
    addActions(ServiceUtilities.getGuiConfigurator(true));
  }

  protected void init() {
  }

  protected abstract void addActions(GUIConfigurator guiconfigurator);

  protected GisTerm getGisTerm() {
    return gisTerm;
  }

  @Override
  public void preInit(ICadenzaPlatform cadenzaPlatform) throws InitializationException {
    super.preInit(cadenzaPlatform);
    this.platform = cadenzaPlatform;
  }

  protected final ICadenzaPlatform getPlatform() {
    return platform;
  }
}
