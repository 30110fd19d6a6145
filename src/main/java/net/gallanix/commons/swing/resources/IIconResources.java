package net.gallanix.commons.swing.resources;

/**
 * Marks a class that holds icons as constants.
 */
public interface IIconResources
{
}
