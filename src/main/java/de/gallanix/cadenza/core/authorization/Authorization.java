package de.gallanix.cadenza.core.authorization;

// SKEL
public class Authorization
{
}
