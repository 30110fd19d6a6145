/*
 * Turns a configured action description into a Swing Action: the description's name and optional
 * icon form an ActionConfiguration, and its type picks the action class that receives its value.
 * Type "url" yields a BrowseAction and "command" an ExecuteCommandAction; any other type, or an
 * icon that cannot be read, ends in a ConfigurationException. Icon file names are combined with
 * the config folder URL.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.gis.gisterm.pro.configurable.actions.action.BrowseAction;
import de.gallanix.gis.gisterm.pro.configurable.actions.action.ExecuteCommandAction;
import de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.IActionDescription;
import de.gallanix.lib.io.FileUtilities;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import net.gallanix.commons.swing.action.ActionConfiguration;

public class ConfigurableActionActionFactory {

	private static final String TYPE_COMMAND = "command"; //$NON-NLS-1$

	private static final String TYPE_URL = "url"; //$NON-NLS-1$

	public static Action createAction(IActionDescription actionDescription, URL configFolderUrl) {
		ActionConfiguration actionConfiguration = createActionConfiguration(actionDescription, configFolderUrl);
		return createAction(actionConfiguration, actionDescription.getType(), actionDescription.getValue());
	}

	/**
	 * Type matching is exact and case-sensitive, and a null type reaches the exception because
	 * equals is called on the constants.
	 */
	private static Action createAction(ActionConfiguration actionConfiguration, String type, String command) {
		if (TYPE_URL.equals(type)) {
			return new BrowseAction(actionConfiguration, command);
		}
		else if (TYPE_COMMAND.equals(type)) {
			return new ExecuteCommandAction(actionConfiguration, command);
		}
		else {
			throw new ConfigurationException("Illegal type for action '" + type + "'.");
		}
	}

	private static ActionConfiguration createActionConfiguration(IActionDescription actionDescription, URL configFolderUrl) {
		Icon icon = loadOptionalIcon(configFolderUrl, actionDescription.getIconFileName());
		return new ActionConfiguration(actionDescription.getName(), icon);
	}

	private static Icon loadOptionalIcon(URL configFolderUrl, String iconFileName) {
		if (iconFileName == null) {
			return null;
		}
		URL url = FileUtilities.createUrl(configFolderUrl, iconFileName);
		String errorMessage = "Error loading configured icon image from url '" + iconFileName + "'. "
				+ "Pleas assure it exists or check the configuration.";
		BufferedImage image;
		try {
			image = ImageIO.read(url);
		}
		catch (IOException e) {
			throw new ConfigurationException(errorMessage, e);
		}
		// ImageIO.read returns null instead of throwing when no registered reader recognises the
		// data, so this check is what reports an unreadable file.
		if (image == null) {
			throw new ConfigurationException(errorMessage);
		}
		return new ImageIcon(image);
	}
}
