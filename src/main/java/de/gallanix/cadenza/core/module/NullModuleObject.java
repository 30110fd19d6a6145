package de.gallanix.cadenza.core.module;

/**
 * The module object of a module that offers nothing to other modules.
 */
public class NullModuleObject implements IModuleObject
{
}
