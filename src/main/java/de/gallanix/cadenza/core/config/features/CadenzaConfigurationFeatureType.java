package de.gallanix.cadenza.core.config.features;

// SKEL
public enum CadenzaConfigurationFeatureType
{
}
