package de.gallanix.cadenza.core.license;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;

/**
 * The licence the platform runs under.
 */
public interface ICadenzaLicense
{
  /** Whether this is a demonstration licence with restricted use. */
  boolean isDemo();

  /** The features this licence enables. */
  ILicenseFeatureSet getFeatureSet();
}
