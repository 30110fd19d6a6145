package gis.gistermserver.gisfunc.coordtrans;

/**
 * An abstract class to specify the methods performing gauss isotherm
 *  to geographic coordinate transformation and vice versa.
 * Concrete subclasses have to provide actual constant values.
 */

public abstract class Ellipsoid {
  /**
   * Each instance holds the constants that its subclass assigns when it is created.
   */
  protected double  alpha_,
                           b0, b2, b4, b6,
                           beta0, beta2, beta4, beta6,
                           a,
                           c,
                           e2,
                           e_2;

// 360/2pi, converts rad to degrees and vice versa
  final static double RHO = 180.0/Math.PI;

  /** Transforms coordinates in gaussian system in geographic coordinates
   *  @param lambda0 the projection's meridian in degree
   *  @param scale scale in the projection's meridian
   *  @param northing north coordinate of the point in the gauss isotherm system
   *  @param easting east coordinate of the point in the gauss isotherm system
   *  @return two element array containing latitude and longitude in degree
   */

  public double[] gaussIsothermToGeographic(double lambda0, double scale,
                                            double northing, double easting) {
    // Inverse projection. northing/alpha_ gives sigma in radians, and the series in cos squared of
    // sigma yields the footpoint latitude Phi_f. Latitude and longitude are then corrected by
    // series in easting/Nf. easting is the offset from lambda0, without false easting.
    double la0 = lambda0/RHO;
    double Bf = northing/scale;
    double sigma = Bf/alpha_;
    double a1 = Math.cos(sigma);
    double a2 = a1*a1;
    double Phi_f = sigma + (Math.sin(sigma)*a1)*
                   (b0+a2*(b2+a2*(b4+a2*b6)));
    double cp = Math.cos(Phi_f);
    double etasq = e_2*cp*cp;
    double Vf2 = 1 + etasq;
    double Vf = Math.sqrt(Vf2);
    double Nf = c/Vf;
    double t = Math.tan(Phi_f);
    double t2 = t*t;
    a1 = easting/(scale*Nf);
    a2 = a1*a1;
    double lambda = la0 + (easting/(scale*Nf*cp))*
                    (1 - (a2/6)*(Vf2 + 2*t2 - (5+t2*(28+24*t2))/20*a2));
    double phi = Phi_f - ((t*a2)/2)*
                 ((Vf2) - ((5 + 3*t2+6*etasq*(1-t2))*a2)/12);
    double[] res = new double[2];
    res[0] = phi*RHO;
    res[1] = lambda*RHO;
    return res;
  }


  public double[] geographicToGaussIsotherm(double lambda0, double scale,
                                             double latitude, double longitude) {
    // Forward projection. B is the meridian arc length up to the latitude. Northing and easting
    // come from series in dl, the longitude difference to lambda0 in radians. The returned easting
    // carries no false easting or stripe number.
    double phi = latitude/RHO;
    double lambda = longitude/RHO;
    double la0 = lambda0/RHO;
    double dl = lambda-la0;
    double dl2 = dl*dl;
    double cp = Math.cos(phi);
    double etasq = e_2*cp*cp;
    double V2 = 1 + etasq;
    double V = Math.sqrt(V2);
    double N = c/V;
    double a2 = cp*cp;
    double B = alpha_*phi + Math.sin(phi)*cp*
               (beta0 + (a2*(beta2 + a2*(beta4 + a2*beta6))));
    double t = Math.tan(phi);
    double t2 = t*t;

    double[] res = new double[2];
    res[0] = scale*(B + (N*t*a2*dl2/2)*
                    (1 + ((5+9*etasq-t2)/12)*a2*dl2));
    res[1] = scale*(N*cp*dl*(1 + (a2*dl2/6)*
             (V2 - t2 + ((5 - 18*t2 + t2*t2)/20) * a2*dl2)));
    return res;
  }

}
