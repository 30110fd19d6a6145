/*
 * Print output that draws into a Batik SVGGraphics2D backed by a fresh DOM document, then streams
 * the resulting SVG to the given stream. Callers draw on the object returned by getGraphics2D and
 * call writeGraphicsToOutputStream once drawing is done.
 */
package gis.services.printer.jobs;

import de.gallanix.lib.image.AbstractPrintOutput;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Graphics2D;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class SvgPrintOutput extends AbstractPrintOutput {

  private final SVGGraphics2D svgGenerator;
  private final OutputStream output;
  
  public SvgPrintOutput(final ImageResolution resolution, final OutputStream output) {
    super(resolution);
    this.output = output;
    // Get a DOMImplementation
    final DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();
    // Create an instance of org.w3c.dom.Document
    final Document doc = domImpl.createDocument(null, "svg", null);
    svgGenerator = new SVGGraphics2D(doc);
  }

  @Override
  public Graphics2D getGraphics2D() {
    return svgGenerator;
  }

  @Override
  public boolean isBackgroundRectPainted() {
    // Always false for this output; makeTransparent below relies on this.
    return false;
  }

  @Override
  public void writeGraphicsToOutputStream() throws DisyIOException, IOException {
    try {
      // The writer uses the platform default charset, and Batik's own IO exception is rethrown as
      // DisyIOException.
      svgGenerator.stream(new OutputStreamWriter(output));
    }
    catch (SVGGraphics2DIOException e) {
      throw new DisyIOException("Error writing SVG", e);
    }
  }

  public void makeTransparent() {
    // not implemented -> background rect is not painted anyway
  }
}
