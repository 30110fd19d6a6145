package de.gallanix.cadenza.pro.navigator;

/**
 * What a navigator node offers to the actions on it; the actions test for the sub types they
 * handle.
 */
public interface INavigatorNodeActionData
{
}
