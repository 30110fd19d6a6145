package de.gallanix.cadenza.core.config;

// SKEL
public class ConfigurationReader
{
}
