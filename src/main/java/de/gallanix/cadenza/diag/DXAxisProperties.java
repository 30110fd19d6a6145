package de.gallanix.cadenza.diag;

/**
 * Display of the X axis of a data series group.
 */
public class DXAxisProperties extends DAxisProperties
{
}
