/*
 * Value object keyed by a name plus two int codes, ffc and oac, with equality over all three so it
 * can serve as a map or set key.
 */
package gis.spatialadapter.adapters.jdbcrips;

import net.gallanix.commons.core.util.ObjectUtilities;

public class RipsColumnIdentifier {

  private final int oac;
  private final int ffc;
  private final String name;

  public RipsColumnIdentifier(int ffc, int oac, String name) {
    this.ffc = ffc;
    this.oac = oac;
    this.name = name;
  }

  public int getFfc() {
    return ffc;
  }

  public int getOac() {
    return oac;
  }

  public String getName() {
    return name;
  }

  /**
   * Multiplies the name's hash by both codes, so equal objects share a hash.
   */
  public int hashCode() {
    return name.hashCode() * ffc * oac;
  }

  public boolean equals(Object obj) {
    if (obj instanceof RipsColumnIdentifier) {
      RipsColumnIdentifier other = ((RipsColumnIdentifier) obj);
      if (ObjectUtilities.equals(name, other.name) && ffc == other.ffc && oac == other.oac)
        return true;
      else
        return false;
    }
    // Objects of any other type fall back to identity comparison.
    return super.equals(obj);
  }

}
