package de.gallanix.cadenza.core.module;

// SKEL
public class CadenzaCoreModule
{
}
