/*
 * Checks Gauss-Krüger conversions. Longitudes 7.5, 8.5 and 10.5 at latitude 50 all fall in stripe
 * 3. A box spanning the central meridian takes its northern boundary from the point on that
 * meridian. Loading the international ellipsoid leaves Bessel results unchanged.
 */
package gis.gistermserver.gisfunc.coordtrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinateTransformationsTest
{
  @Test
  public void pointsBetween7And10DegreesShareTheStripeOf9Degrees()
  {
    double[][] gk = CoordinateTransformations.geographicToGaussKrueger(
        new double[][] {{50.0, 50.0, 50.0}, {8.5, 7.5, 10.5}}, true);
    for (int i = 0; i < 3; i++) {
      // The stripe number is the millions digit of the easting, so 3500000 belongs to stripe 3.
      assertEquals(3, (int) (gk[1][i] / 1000000));
    }
  }

  @Test
  public void boxAcrossCentralMeridianTakesNorthernBoundaryOnMeridian()
  {
    double[][] box = CoordinateTransformations.gaussKruegerToGeographic(5500000.0, 3490000.0, 5510000.0, 3510000.0);
    assertEquals(CoordinateTransformations.gaussKruegerToGeographic(5510000.0, 3500000.0)[0], box[0][1], 1e-12);
  }

  @Test
  public void besselResultsStayOnceTheInternationalEllipsoidIsLoaded()
  {
    double[] gk = CoordinateTransformations.geographicToGaussKrueger(50.0, 10.0, true);
    new InternationalEllipsoid();
    assertArrayEquals(gk, CoordinateTransformations.geographicToGaussKrueger(50.0, 10.0, true), 0.0);
  }
}
