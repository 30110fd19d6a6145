package gis.gisterm.gcore;

/**
 * Defaults of point signatures (the markers drawn for point features).
 */
public final class PointSignature {

  /** edge length or diameter of a point signature in pixels unless one is set */
  private static final double DEFAULT_POINT_SIGNATURE_SIZE = 8;

  private PointSignature() {
  }

  public static double getDefaultPointSignatureSize() {
    return DEFAULT_POINT_SIGNATURE_SIZE;
  }
}
