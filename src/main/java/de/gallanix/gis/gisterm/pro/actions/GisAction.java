/*
 * Deprecated abstract base for GisTerm actions. Each constructor is passed straight to
 * SmartAction. Static helpers give subclasses the shared GisTerm string resources and icons.
 */
package de.gallanix.gis.gisterm.pro.actions;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Basis Aktion für GisTerm. Stellt die Sprachressourcen und Icons von GisTerm bereit.
 * 
 * @deprecated use SmartAction instead 
 */
@Deprecated
public abstract class GisAction extends SmartAction {

  public GisAction() {
    super();
  }

  public GisAction(final String name) {
    super(name);
  }

  public GisAction(final Icon icon) {
    super(icon);
  }

  public GisAction(final String name, final Icon icon) {
    super(name, icon);
  }

  protected static IStringResourceHandler getResources() {
    return GIStermResources.getInstance();
  }

  protected static ImageIcon loadGisImageIcon(final String iconName) {
    // The provider's Icon is cast to ImageIcon, so this throws ClassCastException if the provider
    // returns any other Icon type.
    return (ImageIcon) GIStermResources.getInstance().getImageIcon(iconName);
  }
}
