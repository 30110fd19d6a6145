/*
 * Writes sort settings as a paintSorting child of the given element, with sorting, attribute and
 * order attributes. The order is stored as its id.
 */
package gis.services.mml.legend;

import de.gallanix.gis.gisterm.sorting.ISortingProperties;

import gis.services.persistence.legend.ILegendXmlConstants;

import org.dom4j.Element;

public class PaintSortingWriter implements ILegendXmlConstants {

  public void addPaintSortingElement(final Element mainBuilder, final ISortingProperties sortingProperties) {
    final Element paintSortingElem = mainBuilder.addElement("paintSorting");
    // The boolean is written as the text "true" or "false".
    paintSortingElem.addAttribute("sorting", String.valueOf(sortingProperties.isSorting()));
    paintSortingElem.addAttribute("attribute", sortingProperties.getSortingAttributeName());
    paintSortingElem.addAttribute("order", sortingProperties.getSortOrder().getId());
  }

}
