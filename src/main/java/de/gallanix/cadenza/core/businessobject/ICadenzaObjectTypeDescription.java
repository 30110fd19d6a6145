package de.gallanix.cadenza.core.businessobject;

// SKEL
public interface ICadenzaObjectTypeDescription
{
}
