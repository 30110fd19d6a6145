package de.gallanix.cadenza.core.config.features;

/**
 * Features that a module can offer for configuration per user.
 */
public enum CadenzaConfigurationFeatureType
{
  SHOW_MAP_VIEWER_ON_STARTUP;
}
