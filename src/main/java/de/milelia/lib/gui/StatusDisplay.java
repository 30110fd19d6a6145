package de.milelia.lib.gui;

/**
 * Interface to display a status message.
 */
public interface StatusDisplay {

	/**
	 * Sets the status field of the associated viewer to the message.
	 * @param message the message to be displayed
	 */
	void showStatus(String message);
}
