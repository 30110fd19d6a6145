package de.gallanix.cadenza.integration.dbase;

// SKEL
public interface IDbaseFieldTypeVisitor
{
}
