/*
 * Adds the data connection menu item under the GISterm/Connection path. Each call builds a new
 * action tied to the same entry provider and ignores the given view container.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.menu.GisTermMenuItem;
import de.gallanix.gisterm.pro.menu.IGisTermMenuItemFactory;

public class OpenDataAccessMenuFactory implements IGisTermMenuItemFactory {
  private final IDataAccessWizardEntryProvider provider;

  public OpenDataAccessMenuFactory(IDataAccessWizardEntryProvider provider) {
    this.provider = provider;
  }

  @Override
  public GisTermMenuItem createMenuItem(IGisViewContainer gisViewContainer) {
    return new GisTermMenuItem("GISterm/Connection", new OpenDataAccessAction(provider)); //$NON-NLS-1$
  }

}
