/*
 * Gives static access to icons of the pro platform, each looked up by path in the
 * CadenzaProResources singleton. The meeting point icon is loaded once, when the class is
 * initialized. The attribute type getters look up their icon again on every call.
 */
package de.gallanix.cadenza.pro;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * General icons of the pro platform.
 */
public final class CadenzaProIconResources
{
  /** The icon of the meeting point action. */
  public static final Icon TREFFPUNKT = icon("treffpunkt.gif"); //$NON-NLS-1$

  /**
   * The private constructor means the class is not instantiated; it has only static members.
   */
  private CadenzaProIconResources()
  {
  }

  private static Icon icon(String path)
  {
    return CadenzaProResources.getInstance().getImageIcon(path);
  }

  public static Icon getDateAttributeTypeIcon()
  {
    return icon("attributetypes/date.gif"); //$NON-NLS-1$
  }

  public static Icon getIntAttributeTypeIcon()
  {
    return icon("attributetypes/int.gif"); //$NON-NLS-1$
  }

  public static Icon getDoubleAttributeTypeIcon()
  {
    return icon("attributetypes/double.gif"); //$NON-NLS-1$
  }

  public static Icon getBooleanAttributeTypeIcon()
  {
    return icon("attributetypes/boolean.gif"); //$NON-NLS-1$
  }

  public static Icon getStringAttributeTypeIcon()
  {
    return icon("attributetypes/string.gif"); //$NON-NLS-1$
  }

  public static Icon getGeometryAttributeTypeIcon()
  {
    return icon("attributetypes/geometry.gif"); //$NON-NLS-1$
  }
}
