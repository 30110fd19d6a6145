package gis.gistermserver.gisfunc.coordtrans;

/**
 * This class provides the International spheroid dependent constants used in
 * the computation of the GaussKrueger projection formulae.
 */

public class InternationalEllipsoid extends Ellipsoid {

  {
    // These assign the fields declared in Ellipsoid for each new instance.
    alpha_ = 6367654.5;
    b0 = .0050441295;
    b2 = .0000296192;
    b4 = .000000238;
    b6 = .0000000022;
    beta0 = -32282.1081;
    beta2 = 136.5247;
    beta4 = -.7186;
    beta6 = .0041;
    a = 6378388.0;
    c = 6399936.608;
    e2 = .00672267;
    e_2 = .00676817;
  }
}
