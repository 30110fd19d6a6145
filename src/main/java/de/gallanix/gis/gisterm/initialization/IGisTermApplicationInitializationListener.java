/*
 * Callback that receives the GISterm instance once the application has been created.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.gis.gisterm.IGisTerm;

public interface IGisTermApplicationInitializationListener {

  void gistermApplicationCreated(IGisTerm gisTerm);

}
