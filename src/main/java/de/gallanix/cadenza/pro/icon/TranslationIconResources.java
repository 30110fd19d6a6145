/*
 * Loads the pan icon once, from the pro resources, when the class is first used.
 */
package de.gallanix.cadenza.pro.icon;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * Icons of moving the map.
 */
public final class TranslationIconResources
{
  public static final Icon PAN_ICON = CadenzaProResources.getInstance().getImageIcon("translation/pan.gif"); //$NON-NLS-1$

  private TranslationIconResources()
  {
  }
}
