package de.gallanix.gis.gisterm.service;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;

/**
 * No-op defaults for every lifecycle hook. The manager calls preInit, then initServiceModel, then
 * initService, and destroyService on replacement or shutdown.
 */
public abstract class AbstractGisTermService implements IGisTermService {

  @Override
  public void preInit(ICadenzaPlatform cadenzaPlatform) throws InitializationException {
    // Does nothing by default.
  }

  @Override
  public void initServiceModel(GisTermModel model) throws InitializationException {
    // Does nothing by default.
  }

  @Override
  public void destroyService() {
    // Does nothing by default.
  }

  @Override
  public void initService(GisTerm gisTerm) {
    // Does nothing by default.
  }
}
