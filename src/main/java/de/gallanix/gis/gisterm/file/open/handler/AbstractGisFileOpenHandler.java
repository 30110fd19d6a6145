package de.gallanix.gis.gisterm.file.open.handler;

/**
 * Is responsibe to read the file contents in an optimal way in this context and add them to the
 * themeAdder. Depending on the handler's behavior it my add nothing, just one theme or even several
 * themes to this themeModel. It may activate these added themes and set a hints describing the file
 * preview.
 */
public abstract class AbstractGisFileOpenHandler implements IGisFileOpenHandler {
}
