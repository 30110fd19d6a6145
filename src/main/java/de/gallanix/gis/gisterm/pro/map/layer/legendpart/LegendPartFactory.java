/*
 * Assembles the legend's parts in order: title, header, optional graphical part, footer.
 */
package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.ILegendTexts;

import java.util.ArrayList;
import java.util.List;

public class LegendPartFactory {

  public ILegendPart[] create(ILegendTexts legendDesign, IGraphicalLegendPartFactory graphicalLegendPartFactory) {
    List<ILegendPart> parts = new ArrayList<ILegendPart>();
    parts.add(new TextualLegendPart(legendDesign.getTitle()));
    parts.add(new TextualLegendPart(legendDesign.getHeader()));

    // Only when visible is the graphical factory called, so otherwise it is never used.
    if (legendDesign.isGraphicalLegendPartVisible()) {
      parts.add(graphicalLegendPartFactory.createGraphicalLegendPart());
    }

    parts.add(new TextualLegendPart(legendDesign.getFooter()));
    return parts.toArray(new ILegendPart[parts.size()]);
  }
}
