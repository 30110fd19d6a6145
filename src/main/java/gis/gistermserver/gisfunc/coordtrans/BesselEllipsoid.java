package gis.gistermserver.gisfunc.coordtrans;

/**
 * This class provides the Bessel spheroid dependent constants used in the
 * computation of the GaussKrueger projection formulae.
 */

public class BesselEllipsoid extends Ellipsoid {

  {
    // These assign the fields declared in Ellipsoid for each new instance.
    alpha_ = 6366742.521;
    b0 = .0050078755;
    b2 = .0000291954;
    b4 = .000000233;
    b6 = .0000000022;
    beta0 = -32044.3278;
    beta2 = 134.5392;
    beta4 = -.7031;
    beta6 = .004;
    a = 6377397.155;
    c = 6398786.849;
    e2 = .00667437;
    e_2 = .00671922;
  }

}
