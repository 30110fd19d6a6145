package de.gallanix.cadenza.core.information;

// SKEL
public interface ICadenzaObject
{
}
