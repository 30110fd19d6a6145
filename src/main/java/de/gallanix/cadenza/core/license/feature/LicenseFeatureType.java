package de.gallanix.cadenza.core.license.feature;

/**
 * Features a licence can enable.
 */
public enum LicenseFeatureType
{
  GISTERM_FEATURE,
  REPORT_FEATURE;
}
