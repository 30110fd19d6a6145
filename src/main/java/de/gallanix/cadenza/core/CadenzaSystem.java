package de.gallanix.cadenza.core;

// SKEL
public class CadenzaSystem
{
}
