package de.gallanix.cadenza.api.result;

// SKEL
public interface IAttributeValueProvider
{
}
