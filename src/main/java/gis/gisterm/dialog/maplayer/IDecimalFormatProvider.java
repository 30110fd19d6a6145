/*
 * Gives access to the DecimalFormat that its implementor uses.
 */
package gis.gisterm.dialog.maplayer;

import java.text.DecimalFormat;

public interface IDecimalFormatProvider {
  public DecimalFormat getDecimalFormat();
}
