/*
 * Platform extension that builds a menu for a given GisTerm instance; development modules register
 * implementations through the platform's extension registry.
 */
package de.gallanix.gisterm.pro.development;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.IGisTerm;

import javax.swing.JMenu;

public interface IGisTermProDevelopmentMenuFactory extends IPlatformExtension {

  public JMenu createMenu(IGisTerm gisTerm);
}
