package de.gallanix.cadenza.core.module;

/**
 * The object through which a module offers its services to other modules.
 */
public interface IModuleObject
{
}
