/*
 * Creates an annex for a given group theme; the registry treats a null result as no annex.
 */
package de.gallanix.gis.gisterm.map.theme.grouped;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;

public interface IGroupThemeAnnexFactory {

  IGroupThemeAnnex createAnnex(final GroupTheme theme);
}
