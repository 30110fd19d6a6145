package de.gallanix.cadenza.pro.icon;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * The logo shown while the program works (animated) and while it waits (static).
 */
public final class CadenzaProLogoIconResources
{
  public static final Icon DISY_LOGO_ANIMATED = CadenzaProResources.getInstance().getAnimatedImageIcon(
      "logo/logo_animated.gif"); //$NON-NLS-1$
  public static final Icon DISY_LOGO_STATIC = CadenzaProResources.getInstance().getImageIcon("logo/logo_static.gif"); //$NON-NLS-1$

  private CadenzaProLogoIconResources()
  {
  }
}
