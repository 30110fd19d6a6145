package de.gallanix.cadenza.core.objecttype;

// SKEL
public class ObjectType
{
}
