package de.gallanix.cadenza.core.util.data;

// SKEL
public class AdditionalDataContainer
{
}
