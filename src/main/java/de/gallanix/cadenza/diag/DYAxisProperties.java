package de.gallanix.cadenza.diag;

/**
 * Display of the Y axis of a data series group.
 */
public class DYAxisProperties extends DAxisProperties
{
}
