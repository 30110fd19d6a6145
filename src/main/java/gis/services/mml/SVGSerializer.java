/*
 * Writes the graphics primitive tree of a NotesLayer as SVG-style child elements of a dom4j
 * element. serialize(Element) adds one svg element and walks the tree from the layer's root. Each
 * primitive is dispatched by its runtime type to a method that adds one element with geometry
 * attributes, and groups are flattened by recursion into the same svg element. One helper writes
 * colors as rgba strings, and another writes stroke width, stroke color and line-end decorations,
 * both using each primitive's GraphicsContext.
 */
package gis.services.mml;

import de.gallanix.gis.gisterm.gfx.common.line.ILineDecorationVisitor;
import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;

import gis.gisterm.gcore.GParc;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GPimage;
import gis.gisterm.gcore.GPline;
import gis.gisterm.gcore.GPoval;
import gis.gisterm.gcore.GPpolygon;
import gis.gisterm.gcore.GPrect;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.text.GPText;
import gis.gisterm.gcore.text.GPstring;
import gis.gisterm.gcore.text.GPstringArray;
import gis.gisterm.map.NotesLayer;
import gis.services.mml.svg.ISvgPersistenceConstants;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

import org.dom4j.Element;

@Deprecated
public class SVGSerializer implements ISvgPersistenceConstants{

  /**
   * May be null, in which case serialize(Element) writes nothing.
   */
  private final NotesLayer layer;

  public SVGSerializer(NotesLayer layer) {
    super();
    this.layer = layer;
  }

  public void serialize(Element e) {
    // When the layer or its tree is null, nothing is added, not even the svg element.
    if (layer != null && layer.getTree() != null) {
      Element e1 = e.addElement("svg");
      serialize(layer.getTree(), e1);
    }
  }

  private void serialize(final GraphicsPrimitive gp, final Element e) {
    // The instanceof chain is checked in order and the first match wins, and a primitive that
    // matches no branch is skipped without output. Group members are written directly under the
    // same element, so the output keeps no group nesting.
    if (gp instanceof GPline) {
      addGPline((GPline) gp, e);
    }
    else if (gp instanceof GPrect) {
      addGPrect((GPrect) gp, e);
    }
    else if (gp instanceof GPpolygon) {
      addGPpolygon((GPpolygon) gp, e);
    }
    else if (gp instanceof GParc) {
      addGParc((GParc) gp, e);
    }
    else if (gp instanceof GPoval) {
      addGPoval((GPoval) gp, e);
    }
    else if (gp instanceof GPstring) {
      addGPstring((GPstring) gp, e);
    }
    else if (gp instanceof GPstringArray) {
      addGPstringArray((GPstringArray) gp, e);
    }
    else if( gp instanceof GPimage){
      addGPimage((GPimage) gp,e);
    }
    else if (gp instanceof GPgroup) {
      GPgroup group = (GPgroup) gp;
      Enumeration en = group.getPrimitives();
      while (en.hasMoreElements()) {
        serialize((GraphicsPrimitive) en.nextElement(), e);
      }
    }
  }

  private void addGPimage(GPimage image, Element e) {
    Element e1 = e.addElement("image");
    e1.addAttribute("x",new Double(image.getX()).toString());
    e1.addAttribute("y",new Double(image.getY()).toString());
    e1.addAttribute("width", new Double(image.getWidth()).toString());
    e1.addAttribute("height",new Double(image.getHeight()).toString());
    // The image location is written unchanged as the link target.
    e1.addAttribute("xlink:href", image.getLocation());
  }

  private void addGPstring(GPstring text, Element e) {
    Element e1 = e.addElement("text");
    e1.addText(text.getText());
    addGPTextAttributes(text, e1);
  }

  private void addGPstringArray(GPstringArray text, Element e) {
    Element e1 = e.addElement("text");
    // The lines are joined by convertText and marked with array=true. Apart from the separators,
    // that marker is the only difference from a GPstring element.
    e1.addText(convertText(text.getText()));
    addGPTextAttributes(text, e1);
    e1.addAttribute("array", "true");
  }

  private void addGPTextAttributes(GPText text, Element e) {
    // The position is the upper-left corner of the text's bounding box, not a baseline point.
    e.addAttribute("x", new Double(text.getBBox().getUlx()).toString());
    e.addAttribute("y", new Double(text.getBBox().getUly()).toString());

    GraphicsContext g = text.getGraphicsContext();
    Font font = g.getFont();
    e.addAttribute("font-family", font.getName());
    if (font.isItalic()) {
      e.addAttribute("font-style", "italic");
    }
    else {
      e.addAttribute("font-style", "normal");
    }
    if (font.isBold()) {
      e.addAttribute("font-weight", "bold");
    }
    else {
      e.addAttribute("font-weight", "normal");
    }
    // The size comes from the text's reference size, not from the Font object read above.
    e.addAttribute("font-size", new Integer(text.getFontRefSize()).toString());
    if (text.isOutlineVisible()) {
      e.addAttribute("outline", "true");
    }
    // backgroundColor is used instead of foreground for outline color.
    if (g.getBackgroundColor() != null) {
      e.addAttribute("outlineColor", getRgbaColorAttributeValue(g.getBackgroundColor()));
    }

    if (g.getForegroundColor() != null) {
      addFillAttribute(e, g.getForegroundColor());
    }
  }

  private void addFillAttribute(Element e, Color c) {
    e.addAttribute("fill", getRgbaColorAttributeValue(c));
  }

  private String getRgbaColorAttributeValue(Color c) {
    // Alpha is written on the 0 to 255 scale that Color.getAlpha returns, so Color(255, 0, 0, 128)
    // becomes rgba(255,0,0,128).
    return "rgba(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha() + ")";
  }

  private void addGParc(GParc arc, Element e) {
    Element e1 = e.addElement("circle");
    GraphicsContext g = arc.getGraphicsContext();

    // Size mode 0 uses getWidth and getHeight: x=10, y=20, width=4, height=4 gives cx=12, cy=18
    // and r=2. The radius always comes from the width, so an arc with unequal sides is still
    // written as a circle.
    if (g.getSizeMode() == 0) {
      e1.addAttribute("cx", new Double(arc.getX() + arc.getWidth() / 2.0).toString());
      e1.addAttribute("cy", new Double(arc.getY() - arc.getHeight() / 2.0).toString());
      e1.addAttribute("r", new Double(arc.getWidth() / 2.0).toString());
    }
    else if (g.getSizeMode() == 1) {
      e1.addAttribute("cx", new Double(arc.getX() - arc.worldWidth / 2.0).toString());
      e1.addAttribute("cy", new Double(arc.getY() + arc.worldHeight / 2.0).toString());
      e1.addAttribute("r", new Double(arc.worldWidth / 2.0).toString());
    }

    if (g.getFill()) {
      addFillAttribute(e1, g.getForegroundColor());
    }
    else {
      e1.addAttribute("fill", "none");
    }
    addStrokeDesign(g, e1);
  }

  private void addGPoval(GPoval oval, Element e) {
    Element e1;
    // Width and height within 0.01 of each other count as equal. For example, 5.0 by 5.005 gives a
    // circle with r=2.5, while 5.0 by 5.02 gives an ellipse.
    if (Math.abs(oval.getWidth() - oval.getHeight()) < 0.01) {
      e1 = e.addElement("circle");
      // Unlike addGParc, the oval's x and y are written directly as its center.
      e1.addAttribute("cx", new Double(oval.getX()).toString());
      e1.addAttribute("cy", new Double(oval.getY()).toString());
      e1.addAttribute("r", new Double(oval.getWidth() / 2.0).toString());
    }
    else {
      e1 = e.addElement("ellipse");
      e1.addAttribute("cx", new Double(oval.getX()).toString());
      e1.addAttribute("cy", new Double(oval.getY()).toString());
      e1.addAttribute("rx", new Double(oval.getWidth() / 2.0).toString());
      e1.addAttribute("ry", new Double(oval.getHeight() / 2.0).toString());
    }

    GraphicsContext g = oval.getGraphicsContext();
    // Ovals and rects are always written unfilled, whatever the context's fill flag says, but
    // addStrokeDesign still picks the border color when that flag is set.
    e1.addAttribute("fill", "none");
    addStrokeDesign(g, e1);
  }

  private void addGPpolygon(GPpolygon poly, Element e) {
    Element e1;
    double px[] = poly.getPX();
    double py[] = poly.getPY();
    GraphicsContext g = poly.getGraphicsContext();
    // A filled polygon is written closed and gets a fill attribute. An unfilled one becomes an
    // open polyline with only stroke attributes.
    if (g.getFill()) {
      e1 = e.addElement("polygon");
      addPoints(px, py, e1, true);
      addFillAttribute(e1, g.getForegroundColor());
    }
    else {
      e1 = e.addElement("polyline");
      addPoints(px, py, e1, false);
      g = poly.getGraphicsContext();
    }
    addStrokeDesign(g, e1);

  }

  private void addGPrect(GPrect rect, Element e) {
    Element e1 = e.addElement("rect");

    e1.addAttribute("x", new Double(rect.getX()).toString());
    e1.addAttribute("y", new Double(rect.getY()).toString());
    e1.addAttribute("width", new Double(rect.getWidth()).toString());
    e1.addAttribute("height", new Double(rect.getHeight()).toString());
    GraphicsContext g = rect.getGraphicsContext();
    e1.addAttribute("fill", "none");
    addStrokeDesign(g, e1);
  }

  private void addGPline(GPline line, Element e) {
    Element e1 = e.addElement("line");
    e1.addAttribute("x1", new Double(line.getX1()).toString());
    e1.addAttribute("y1", new Double(line.getY1()).toString());
    e1.addAttribute("x2", new Double(line.getX2()).toString());
    e1.addAttribute("y2", new Double(line.getY2()).toString());

    GraphicsContext g = line.getGraphicsContext();
    addStrokeDesign(g, e1);
  }

  private void addPoints(double[] px, double[] py, Element e, boolean isClosed) {
    // Arrays of unequal length produce no points attribute at all, which leaves the element
    // without geometry.
    if (px.length != py.length) {
      return;
    }

    // Each pair becomes "x y " with a trailing space, and closing repeats the first point. For
    // example, px={0,1} and py={0,2} closed gives "0.0 0.0 1.0 2.0 0.0 0.0 ".
    String points = "";
    for (int i = 0; i < px.length; i++) {
      points += new Double(px[i]).toString() + " ";
      points += new Double(py[i]).toString() + " ";
    }
    if (isClosed) {
      points += new Double(px[0]).toString() + " ";
      points += new Double(py[0]).toString() + " ";
    }
    e.addAttribute("points", points);
  }

  private void addStrokeDesign(final GraphicsContext g, final Element e) {
    // The width is written even when no stroke color is found below.
    e.addAttribute("stroke-width", new Integer(g.getLineWidth()).toString());

    Color c = null;
    // When the shape is filled, the foreground color already serves as the fill, so the outline
    // takes the border color instead.
    if (!g.getFill()) {
      c = g.getForegroundColor();
    }
    else {
      c = g.getBorderColor();
    }

    // Without a color, neither stroke nor decoration attributes are written.
    if (c == null) {
      return;
    }

    e.addAttribute("stroke", getRgbaColorAttributeValue(c));
    // The visitors add an attribute only for arrows, and a none decoration leaves the element
    // unchanged.
    g.getLineStartDecoration().accept(new ILineDecorationVisitor() {

      public void visitArrow(LineDecoration arrow) {
        e.addAttribute("decoration-start", "arrow");

      }

      public void visitNone(LineDecoration none) {
        // do nothing

      }
    });
    g.getLineEndDecoration().accept(new ILineDecorationVisitor() {

      public void visitArrow(LineDecoration arrow) {
        e.addAttribute("decoration-end", "arrow");

      }

      public void visitNone(LineDecoration none) {
        // do nothing

      }
    });
  }

  private String convertText(String[] txt) {
    // A null array yields empty text. Otherwise every entry, the last included, is followed by
    // "|", so {"a", "b"} becomes "a|b|".
    if (txt == null) {
      return "";
    }
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < txt.length; i++) {
      s.append(txt[i] + "|");
    }
    return s.toString();

  }
}
