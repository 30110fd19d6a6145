package de.gallanix.cadenza.core.model;

// SKEL
public class VersionItem
{
}
