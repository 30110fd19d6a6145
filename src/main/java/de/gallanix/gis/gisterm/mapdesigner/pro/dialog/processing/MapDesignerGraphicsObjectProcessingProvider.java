/*
 * Assembles the map designer's context-menu processings into a fresh registry. They cover
 * deletion; new legend, north arrow, text, line and image elements; text editing; theme
 * properties; positioning; borders; the scale bar and rendering options. The image selector is the
 * constructor's only input and is passed solely to the repository image processing.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map.CoordinateBorderActivationProcessing;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map.MapDesignRenderingOptionsProcessing;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map.ScaleBarVisibilityProcessing;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.position.AbsolutePositioningProcessing;
import de.gallanix.smartgraphics.processing.AbstractGraphicsObjectProcessingProvider;
import de.gallanix.smartgraphics.view.contextmenu.GraphicsObjectProcessingRegistry;

public class MapDesignerGraphicsObjectProcessingProvider extends AbstractGraphicsObjectProcessingProvider {

  public MapDesignerGraphicsObjectProcessingProvider(IImageSelector imageSelector) {
    // The registry has to exist before the additions below, which reach it through the inherited
    // registry field.
    super(new GraphicsObjectProcessingRegistry());

    registry.addProcessing(new MapDesignerDeleteGraphicsObjectProcessing());
    registry.addProcessing(new MapDesignerNewLegendElementProcessing());
    registry.addProcessing(new MapDesignerNewNorthArrowElementProcessing());
    registry.addProcessing(new ThemePropertiesGraphicsObjectProcessing());
    registry.addProcessing(new AbsolutePositioningProcessing());
    registry.addProcessing(new CoordinateBorderActivationProcessing());
    registry.addProcessing(new MapDesignerNewTextElementProcessing());
    registry.addProcessing(new MapDesignerNewHorizontalLineProcessing());
    registry.addProcessing(new MapDesignerNewVerticalLineProcessing());
    registry.addProcessing(new MapDesignerEditTextElementProcessing());
    // The image selector given to the provider is shared by this processing and by every action it
    // creates.
    registry.addProcessing(new MapDesignerAddRepositoryImageProcessing(imageSelector));
    registry.addProcessing(new ElementBorderActivationGraphicsObjectProcessing());
    registry.addProcessing(new ScaleBarVisibilityProcessing());
    registry.addProcessing(new MapDesignRenderingOptionsProcessing());
  }
}
