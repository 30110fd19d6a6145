/*
 * Singleton resource holder for the map designer that serves images from the package's icons
 * folder and names no language file prefix.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.lib.image.ImageProvider;
import de.gallanix.lib.resources.AbstractDisyResources;

import net.gallanix.commons.swing.image.IImageProvider;

public class MapDesignerCoreResources extends AbstractDisyResources {

	/**
	 * Created eagerly when the class loads, and the private constructor keeps it the only
	 * instance, so every caller of getInstance shares it.
	 */
	private final static MapDesignerCoreResources instance = new MapDesignerCoreResources();

	private MapDesignerCoreResources() {
	}

	public static MapDesignerCoreResources getInstance() {
		return instance;
	}

	@Override
	protected String getLanguageFilePrefix() {
		return null;
	}

	@Override
	protected IImageProvider createImageProvider() {
		return new ImageProvider("de/gallanix/gis/mapdesigner/icons", true);
	}

}
