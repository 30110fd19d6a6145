/*
 * Holds a compiled one-page layout and writes it as PDF with the com.lowagie library. exportTo
 * creates a page of the stored size with no document margins. For each item, draw converts its
 * position, measured from the top left, to PDF coordinates measured from the bottom left, then
 * draws an image, a line or text and an optional border. Items are copied into an unmodifiable
 * list when constructed. Only RenderFormat.PDF is accepted.
 */
package de.gallanix.cadenza.report.jasper;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.report.rendering.output.RenderFormat;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A one page report: images, lines and texts at positions in points, measured from the upper left
 * corner of the page body.
 */
public class CompiledReport
{
  /** One drawing instruction. */
  public static final class Item
  {
    /**
     * The design tag name: "image", "line" or "text". Any other kind draws nothing but its border.
     */
    final String kind;
    final float x;
    final float y;
    final float width;
    final float height;
    /**
     * The image URL for images, the element text otherwise.
     */
    final String content;
    final boolean border;

    public Item(String kind, float x, float y, float width, float height, String content, boolean border)
    {
      this.kind = kind;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.content = content;
      this.border = border;
    }
  }

  private final float pageWidth;
  private final float pageHeight;
  private final float leftMargin;
  private final float topMargin;
  private final List<Item> items;

  public CompiledReport(float pageWidth, float pageHeight, float leftMargin, float topMargin, List<Item> items)
  {
    this.pageWidth = pageWidth;
    this.pageHeight = pageHeight;
    this.leftMargin = leftMargin;
    this.topMargin = topMargin;
    // Copying means later changes to the caller's list do not reach the report.
    this.items = Collections.unmodifiableList(new ArrayList<Item>(items));
  }

  public List<Item> getItems()
  {
    return items;
  }

  /** Writes the report in the format to the stream; the stream is left open. */
  public void exportTo(RenderFormat format, OutputStream out) throws ExecutionFailedException
  {
    if (format != RenderFormat.PDF)
    {
      throw new ExecutionFailedException(new IllegalArgumentException("Unsupported format " + format)); //$NON-NLS-1$
    }
    // No document margins: draw adds the report's own left and top margins to each item.
    Document document = new Document(new Rectangle(pageWidth, pageHeight), 0, 0, 0, 0);
    try
    {
      PdfWriter writer = PdfWriter.getInstance(document, out);
      // Keeps the stream open after document.close, as exportTo promises.
      writer.setCloseStream(false);
      document.open();
      PdfContentByte canvas = writer.getDirectContent();
      for (Item item : items)
      {
        draw(canvas, item);
      }
      document.close();
    }
    catch (DocumentException e)
    {
      throw new ExecutionFailedException(e);
    }
    catch (IOException e)
    {
      throw new ExecutionFailedException(e);
    }
  }

  private void draw(PdfContentByte canvas, Item item) throws DocumentException, IOException
  {
    float left = leftMargin + item.x;
    // PDF y of the item's lower edge. With page height 842, top margin 20, y 100 and height 50,
    // this is 842 - 20 - 100 - 50 = 672.
    float bottom = pageHeight - topMargin - item.y - item.height;
    if ("image".equals(item.kind)) //$NON-NLS-1$
    {
      Image image = Image.getInstance(new URL(item.content));
      // The image keeps its shape: fitted into the area, at its upper left corner.
      image.scaleToFit(item.width, item.height);
      // scaleToFit keeps proportions. For a 100 x 50 area at bottom 672, an image scaled to 100 x
      // 25 is placed at 672 + 50 - 25 = 697, so its top meets the top of the area.
      image.setAbsolutePosition(left, bottom + item.height - image.getScaledHeight());
      canvas.addImage(image);
    }
    else if ("line".equals(item.kind)) //$NON-NLS-1$
    {
      // Runs from the upper left to the lower right corner; with zero height or width this is the
      // horizontal or vertical line itself.
      canvas.moveTo(left, bottom + item.height);
      canvas.lineTo(left + item.width, bottom);
      canvas.stroke();
    }
    else if ("text".equals(item.kind)) //$NON-NLS-1$
    {
      // Font and size are fixed at Helvetica 10 pt, whatever format the text element had.
      BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
      float size = 10f;
      canvas.beginText();
      canvas.setFontAndSize(font, size);
      // The first baseline sits one font size below the top of the area; each further line is 10 *
      // 1.2 = 12 pt lower.
      float lineY = bottom + item.height - size;
      for (String line : item.content.split("\n")) //$NON-NLS-1$
      {
        canvas.setTextMatrix(left, lineY);
        canvas.showText(line);
        lineY -= size * 1.2f;
      }
      canvas.endText();
    }
    if (item.border)
    {
      // Drawn after the content, so the border lies on top of it.
      canvas.rectangle(left, bottom, item.width, item.height);
      canvas.stroke();
    }
  }
}
