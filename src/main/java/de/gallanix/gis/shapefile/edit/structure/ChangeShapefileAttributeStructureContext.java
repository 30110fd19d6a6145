/*
 * Context for attribute structure changes on shapefile layers; all behaviour comes from the base
 * class, given the map selection.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.gis.gisterm.pro.edit.structure.AbstractChangeAttributeStructureContext;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

public class ChangeShapefileAttributeStructureContext extends
    AbstractChangeAttributeStructureContext {

  public ChangeShapefileAttributeStructureContext(IMapSelectionContext context) {
    super(context);
  }
}
