package de.gallanix.cadenza.pro.view.about;

import javax.swing.Icon;

/**
 * Supplies the image shown in the about dialog.
 */
public interface IAboutIconConfiguration
{
  Icon getAboutImage();
}
