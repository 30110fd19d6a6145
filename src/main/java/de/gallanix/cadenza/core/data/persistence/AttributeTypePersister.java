package de.gallanix.cadenza.core.data.persistence;

// SKEL
public class AttributeTypePersister
{
}
