/*
 * Immutable pair of ffc and oac integer codes, used as a map key.
 */
package de.gallanix.gis.gisterm.map.layer.rips;

public class FfcOac {

  private final int ffc;
  private final int oac;

  public FfcOac(int ffc, int oac) {
    this.ffc = ffc;
    this.oac = oac;
  }

  public int getFfc() {
    return ffc;
  }

  public int getOac() {
    return oac;
  }

  @Override
  public int hashCode() {
    // Example: ffc 2 and oac 3 give 2 + 31 * 3 = 95.
    return this.ffc + 31 * this.oac;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof FfcOac)) {
      return false;
    }
    FfcOac other = (FfcOac) object;
    return this.ffc == other.ffc && this.oac == other.oac;
  }

}
