package de.gallanix.cadenza.core.businessobject.result;

// SKEL
public class TableResultTransformer
{
}
