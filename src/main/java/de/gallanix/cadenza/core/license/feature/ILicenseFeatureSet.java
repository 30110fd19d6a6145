package de.gallanix.cadenza.core.license.feature;

/**
 * The licensed features of a user.
 */
public interface ILicenseFeatureSet
{
  boolean isFeatureEnabled(LicenseFeatureType feature);
}
