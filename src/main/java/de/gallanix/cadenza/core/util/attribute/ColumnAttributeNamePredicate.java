package de.gallanix.cadenza.core.util.attribute;

// SKEL
public class ColumnAttributeNamePredicate
{
}
