package gis.gisterm.map;

import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;

/**
 * @deprecated Use {@link IDisplayToolConfiguration} instead.
 */
@Deprecated
public interface ButtonInformation extends IDisplayToolConfiguration {
}
