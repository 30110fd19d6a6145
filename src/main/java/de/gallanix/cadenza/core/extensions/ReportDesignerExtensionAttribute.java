package de.gallanix.cadenza.core.extensions;

// SKEL
public enum ReportDesignerExtensionAttribute
{
}
