package de.gallanix.cadenza.core.util.data;

// SKEL
public interface IAdditionalData
{
}
