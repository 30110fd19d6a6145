/*
 * Map sheet type codes run 1 to 4; since 0x0003 equals 0x0001|0x0002, they are distinct codes, not
 * combinable bits.
 */
package gis.gistermserver.gisfunc;

/**
 * Konstanten für Kartentypen.
 *
 */
public interface MapConstants
{
  /*
   * Map/TK type constants.
   */
  public static final int MAPTYPE_TK25 = 0x0001;
  public static final int MAPTYPE_TK50 = 0x0002;
  public static final int MAPTYPE_TK100 = 0x0003;
  public static final int MAPTYPE_TK200 = 0x0004;
}
