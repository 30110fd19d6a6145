package de.gallanix.cadenza.core.license.feature;

// SKEL
public interface ILicenseFeatureSet
{
}
