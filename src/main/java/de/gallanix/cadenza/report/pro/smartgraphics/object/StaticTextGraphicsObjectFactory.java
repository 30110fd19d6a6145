/*
 * Builds graphics objects for static text elements. On each render call it reads the current
 * report text from the element behind the graphics object. renderText lays that text out in a
 * Swing text pane at the zoomed resolution, and the resulting image is drawn into the area.
 * Because the text is fetched at render time, an edited text appears on the next repaint without
 * recreating the object.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.part.IElementBlockContainer;
import de.gallanix.cadenza.report.pro.dialog.text.ReportTextUtilities;
import de.gallanix.cadenza.report.pro.smartgraphics.ReportGraphicsObjectFactoryUtilities;
import de.gallanix.lib.basics.measure.PhysicalArea;

import de.gallanix.smartgraphics.model.IGraphicsDocument;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.rendering.PhysicalRenderStrategy;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.renderer.IGraphicsObjectRenderer;
import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;

import net.gallanix.commons.swing.styledtext.presentation.StyledTextWidgetFactory;

/**
 * Creates graphics objects of static texts, drawn with their font, colors and alignment.
 */
public class StaticTextGraphicsObjectFactory<T extends IReportElementType> implements IReportGraphicsObjectFactory<T>
{
  private static final int SCREEN_DPI = 96;

  /**
   * The same type instance is given to every object this factory makes, whereas the line factories
   * derive a type from each element.
   */
  private final IGraphicsObjectType type;

  public StaticTextGraphicsObjectFactory(IGraphicsObjectType type)
  {
    this.type = type;
  }

  @Override
  public IGraphicsObject create(IGraphicsDocument document, IElementBlock<T> elementBlock,
      IElementBlockContainer<T> blockContainer)
  {
    return new TextualReportGraphicsObject(new PhysicalRenderStrategy(new IGraphicsObjectRenderer()
    {
      @Override
      public void render(IGraphicsObject graphicsObject, PhysicalArea area, IPhysicalGraphics physicalGraphics)
      {
        // The casts assume the object and its element came from this factory; any other kind
        // throws a ClassCastException.
        IReportText text = ((StaticTextReportElement<?>) ((IReportGraphicsObject) graphicsObject).getElementBlock()
            .getReportElement()).getReportText();
        physicalGraphics.drawImage(renderText(text, area, physicalGraphics.getZoomFactor()), area);
      }
    }), type, elementBlock, blockContainer, ReportGraphicsObjectFactoryUtilities.getResizeType(elementBlock));
  }

  static BufferedImage renderText(IReportText text, PhysicalArea area, double zoomFactor)
  {
    // At zoom 2 this gives 192 dpi. The pixel size of the image follows from the area at that
    // resolution, with each side at least 1.
    int dpi = (int) Math.max(1, Math.round(SCREEN_DPI * zoomFactor));
    int width = Math.max(1, area.getWidth().getInDots(dpi));
    int height = Math.max(1, area.getHeight().getInDots(dpi));
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    try
    {
      // The background is filled before scaling, in image pixels, so it covers the whole image.
      g.setColor(text.getGlobalTextFormat().getBackgroundColor());
      g.fillRect(0, 0, width, height);
      // After scaling, the pane is laid out in unzoomed units. At zoom 2 with a 200-pixel-wide
      // image, the pane is ceil(200 / 2) = 100 wide, and its output is then doubled back to 200.
      g.scale(zoomFactor, zoomFactor);
      JTextPane pane = StyledTextWidgetFactory.createTextPane(ReportTextUtilities.convertToStyledText(text));
      // A non-opaque pane does not paint over the background filled above.
      pane.setOpaque(false);
      pane.setSize((int) Math.ceil(width / zoomFactor), (int) Math.ceil(height / zoomFactor));
      pane.print(g);
    }
    finally
    {
      g.dispose();
    }
    return image;
  }
}
