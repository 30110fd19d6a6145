package de.gallanix.cadenza.core.license;

// SKEL
public interface ICadenzaProLicense
{
}
