/*
 * Extension that vetoes adding one theme model's themes to another by throwing MessageException;
 * returning normally allows it.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.cadenza.core.extensions.IExtension;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import net.gallanix.commons.core.exception.MessageException;

public interface IThemeAddExecutionChecker extends IExtension {

  public void checkExecutionAllowed(
      IThemeModel themesToAddThemeModel, IThemeModel destinationThemeModel) throws MessageException;

}
