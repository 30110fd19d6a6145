/*
 * Adds two hooks to GisTermService that GisTermServiceManager calls: preInit with the platform
 * right after instantiation, then initServiceModel with the model at installation.
 */
package de.gallanix.gis.gisterm.service;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GisTermModel;
import gis.gisterm.GisTermService;

public interface IGisTermService extends GisTermService{

  public void preInit(ICadenzaPlatform cadenzaPlatform) throws InitializationException;
  
  public void initServiceModel(GisTermModel model) throws InitializationException;
}
