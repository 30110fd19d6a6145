package de.gallanix.lib.resources;

import net.gallanix.commons.swing.image.IImageProvider;

import de.gallanix.lib.resources.language.IStringResourceHandler;

/**
 * The texts and images of a module.
 */
public interface IResources extends IStringResourceHandler, IImageProvider
{
}
