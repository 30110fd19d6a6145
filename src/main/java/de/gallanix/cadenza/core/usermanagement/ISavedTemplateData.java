package de.gallanix.cadenza.core.usermanagement;

// SKEL
public interface ISavedTemplateData
{
}
