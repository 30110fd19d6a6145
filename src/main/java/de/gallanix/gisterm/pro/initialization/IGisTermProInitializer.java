/*
 * Contract for code that sets up a GisTermProModuleObject, either from a platform or from a model,
 * through two separate entry points.
 */
package de.gallanix.gisterm.pro.initialization;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

public interface IGisTermProInitializer {

  public void initFromPlatform(GisTermProModuleObject moduleObject, ICadenzaPlatform platform);

  public void initFromCadenzaModel(GisTermProModuleObject moduleObject, ICadenzaModel cadenzaModel);

}
