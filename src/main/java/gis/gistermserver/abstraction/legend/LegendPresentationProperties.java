/*
 * Holds the presentation settings of one legend class: a color, three symbol IDs, a fixed class
 * symbol size, a GraphicsContext, and marker, line and fill symbols that are built lazily. The
 * context and the symbols are kept in step in both directions. updateSymbols rebuilds the symbols
 * from the context, and getGraphicsContext copies symbol values back into the context, but only
 * while the transient updateGC flag is set and only for the geometry kind passed in. Every symbol
 * getter runs updateSymbols first, so edits made through the symbol setters reach the context only
 * if getGraphicsContext is called before any symbol is read again.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.LineStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class LegendPresentationProperties implements Cloneable, Serializable {

  private static final Logger logger = Logging.getLogger(LegendPresentationProperties.class);

  /**
   * A class symbol size of 0 means no class-wide size is set. visitLine then takes the line width
   * from the line symbol; any other value overrides it.
   */
  public static final int UNDEFINED_CLASS_SYMBOL_SIZE = 0;

  private final int classID;
  private int markerSymbolID;
  private int lineSymbolID;
  private int fillSymbolID;
  private Color color;
  private GraphicsContext gContext;
  private final int classSymbolSize;
  private MarkerSymbol markerSymbol = null;
  private SimpleFillSymbol fillSymbol = null;
  private SimpleLineSymbol lineSymbol = null;
  /**
   * Set to true by every symbol and symbol-ID setter, and cleared by setGraphicsContext and
   * updateGC. Because the field is transient, a deserialized instance starts with false.
   */
  private transient boolean updateGC;

  public LegendPresentationProperties(
      int id,
      Color col,
      int markerSymbolID,
      int lineSymbolID,
      int fillSymbolID,
      int classSymbolSize) {
    this.classID = id;
    this.color = col;
    this.markerSymbolID = markerSymbolID;
    this.lineSymbolID = lineSymbolID;
    this.fillSymbolID = fillSymbolID;
    this.classSymbolSize = classSymbolSize;
    this.gContext = createInitialGraphicsContext(col);
  }

  /**
   * Defaults are a filled area with a black border of width 1. A null color leaves the foreground
   * at whatever GraphicsContext uses by default.
   */
  private static GraphicsContext createInitialGraphicsContext(Color color) {
    GraphicsContext newGraphicsContext = new GraphicsContext();
    if (color != null) {
      newGraphicsContext.setForegroundColor(color);
    }
    newGraphicsContext.setFill(true);
    newGraphicsContext.setBorder(true);
    newGraphicsContext.setBorderColor(Color.black);
    newGraphicsContext.setLineWidth(1);
    return newGraphicsContext;
  }

  /**
   * super.clone copies fields shallowly, so the three symbols and the context are copied again
   * here; otherwise the clone and the original would share and mutate the same objects.
   * CloneNotSupportedException cannot occur because the class implements Cloneable.
   */
  @Override
  protected Object clone() {
    try {
      LegendPresentationProperties clone = (LegendPresentationProperties) super.clone();
      if (markerSymbol != null) {
        clone.markerSymbol = (MarkerSymbol) markerSymbol.clone();
      }
      if (fillSymbol != null) {
        clone.fillSymbol = (SimpleFillSymbol) fillSymbol.clone();
      }
      if (lineSymbol != null) {
        clone.lineSymbol = (SimpleLineSymbol) lineSymbol.clone();
      }
      clone.gContext = GraphicsContext.createCopy(gContext);
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Every field except the transient updateGC flag takes part. Two instances can therefore be
    // equal even when only one of them has pending symbol changes.
    if (!(obj instanceof LegendPresentationProperties)) {
      return false;
    }
    LegendPresentationProperties other = (LegendPresentationProperties) obj;
    return ObjectUtilities.equals(color, other.color)
        && ObjectUtilities.equals(gContext, other.gContext)
        && ObjectUtilities.equals(markerSymbol, other.markerSymbol)
        && ObjectUtilities.equals(fillSymbol, other.fillSymbol)
        && ObjectUtilities.equals(lineSymbol, other.lineSymbol)
        && classID == other.classID
        && markerSymbolID == other.markerSymbolID
        && lineSymbolID == other.lineSymbolID
        && fillSymbolID == other.fillSymbolID
        && classSymbolSize == other.classSymbolSize;
  }

  /**
   * Uses only the final fields, so the value stays the same when the mutable state changes.
   */
  @Override
  public int hashCode() {
    // Equal objects share classID and classSymbolSize, so this agrees with equals. For example,
    // classID 3 with size 0 gives 93.
    return 31 * classID + classSymbolSize;
  }

  /**
   * Public entry to the protected clone, returning the deep copy typed as this class.
   */
  public LegendPresentationProperties createClone() {
    return (LegendPresentationProperties) this.clone();
  }

  public int getClassID() {
    return this.classID;
  }

  private void setUpdateGC(boolean b) {
    updateGC = b;
  }

  public Color getSymbolColor() {
    // The context's foreground wins over the color field, so the result reflects any later direct
    // change to the context.
    if (gContext != null) {
      return gContext.getForegroundColor();
    }
    return color;
  }

  /**
   * Both places are written so that getSymbolColor and the foreground re-applied at the end of
   * updateGC agree. The updateGC flag is not touched.
   */
  public void setSymbolColor(Color c) {
    this.color = c;
    if (gContext != null) {
      gContext.setForegroundColor(c);
    }
  }

  public int getFillSymbolID() {
    return fillSymbolID;
  }

  public int getLineSymbolID() {
    return lineSymbolID;
  }

  public int getMarkerSymbolID() {
    return markerSymbolID;
  }

  /**
   * The ID setters change only the stored IDs and raise the flag; no symbol object is altered.
   */
  public void setFillSymbolID(int symbId) {
    this.fillSymbolID = symbId;
    setUpdateGC(true);
  }

  public void setLineSymbolID(int symbId) {
    this.lineSymbolID = symbId;
    setUpdateGC(true);
  }

  public void setMarkerSymbolID(int symbId) {
    this.markerSymbolID = symbId;
    setUpdateGC(true);
  }

  public void setMarkerSize(int symbolSize) {
    // getMarkerSymbol rebuilds the marker from the context first, so the size lands on the marker
    // type that matches the context's point signature type.
    getMarkerSymbol().setSize(symbolSize);
    setUpdateGC(true);
  }

  public final void setGraphicsContext(GraphicsContext gc) {
    Ensure.ensureArgumentNotNull(gc);
    // The flag is cleared before the swap, which drops any symbol edits still pending. The symbols
    // are then rebuilt from the new context, which is kept by reference, so the caller's later
    // changes to gc show up here.
    setUpdateGC(false);
    this.gContext = gc;
    updateSymbols();
  }

  public void resetGraphicsContext() {
    // Only the context is replaced; the symbols and the flag stay as they are until the next
    // updateSymbols or getGraphicsContext call.
    gContext = createInitialGraphicsContext(this.color);
  }

  public void setMarkerSymbol(MarkerSymbol ms) {
    setUpdateGC(true);
    markerSymbol = ms;
  }

  public void setFillSymbol(SimpleFillSymbol fs) {
    setUpdateGC(true);
    fillSymbol = fs;
  }

  public void setLineSymbol(SimpleLineSymbol ls) {
    setUpdateGC(true);
    lineSymbol = ls;
  }

  /**
   * Each step overwrites the symbol's values with those of the context, so symbol edits not yet
   * pushed back through getGraphicsContext are lost here.
   */
  public void updateSymbols() {
    if (gContext == null) {
      return;
    }

    updateMarkerSymbol();
    updateLineSymbol();
    updateFillSymbol();
  }

  private void updateMarkerSymbol() {
    // The point signature type picks the marker subclass. An existing marker of that class is
    // reused; otherwise it is replaced and its ID set to Integer.MIN_VALUE. For example, a
    // CHARACTER context with a SimpleMarker present yields a new CharacterMarker. The image branch
    // copies only the path and resolution.
    if (gContext.getPointSignatureType() == PointSignatureType.IMAGE) {
      ImageMarkerSymbol imageMarker = null;
      if (markerSymbol != null && markerSymbol instanceof ImageMarkerSymbol) {
        imageMarker = (ImageMarkerSymbol) markerSymbol;
      } else {
        imageMarker = new ImageMarkerSymbol();
        markerSymbol = imageMarker;
        markerSymbol.setID(Integer.MIN_VALUE); // invalidate db mapping
      }
      imageMarker.setImageFilePath(gContext.getImageFilePath());
      imageMarker.setImageResolution(gContext.getImageResolution());
    } else if (gContext.getPointSignatureType() == PointSignatureType.CHARACTER) {
      CharacterMarker cm = null;
      if (markerSymbol != null && markerSymbol instanceof CharacterMarker) {
        cm = (CharacterMarker) markerSymbol;
      } else {
        cm = new CharacterMarker();
        markerSymbol = cm;
        markerSymbol.setID(Integer.MIN_VALUE); // invalidate db mapping
      }
      cm.setCharacterID(gContext.getMarkerID());
      Font f = gContext.getFont();
      cm.setFontName(f.getName());
      // A character marker's size comes from the font size, not from the context's marker size.
      cm.setSize(f.getSize());
      cm.setFontStyle(f.getStyle());
      markerSymbol.setColor(gContext.getForegroundColor());
      markerSymbol.setRotation(gContext.getMarkerAngle());

    } else {
      SimpleMarker sm = null;
      if (markerSymbol != null && markerSymbol instanceof SimpleMarker) {
        sm = (SimpleMarker) markerSymbol;
      } else {
        sm = new SimpleMarker();
        markerSymbol = sm;
        markerSymbol.setID(Integer.MIN_VALUE); // invalidate db mapping
      }
      sm.setPointSignatureType(gContext.getPointSignatureType()); // e.g. Plus,
      // Star,
      // etc.
      markerSymbol.setSize(gContext.getMarkerSize());
      markerSymbol.setColor(gContext.getForegroundColor());
      markerSymbol.setRotation(gContext.getMarkerAngle());
    }
  }

  /**
   * Created on first use. Its style combines the context's line signature type and line style, and
   * its width is the context's line width.
   */
  private void updateLineSymbol() {
    if (lineSymbol == null) {
      lineSymbol = new SimpleLineSymbol();
      lineSymbol.setID(Integer.MIN_VALUE); // invalidate db mapping
    }
    lineSymbol.setLineStyle(
        new LineStyleType(gContext.getLineSignatureType(), gContext.getLineStyle()));
    lineSymbol.setImageFilePath(gContext.getImageFilePath());
    lineSymbol.setImageResolution(gContext.getImageResolution());
    lineSymbol.setWidth(gContext.getLineWidth());
  }

  private void updateFillSymbol() {

    // The fill's second color is taken from the context's background color. An outline is kept
    // only while the context has a border.
    if (fillSymbol == null) {
      // No existing simple fill symbol so create one
      fillSymbol = new SimpleFillSymbol();
    }
    fillSymbol.setFillStyle(
        new FillStyleType(gContext.getFillSignatureType(), gContext.getFillStyle()));
    fillSymbol.setImageFilePath(gContext.getFillImageFilePath());
    fillSymbol.setImageResolution(gContext.getFillImageResolution());
    fillSymbol.setColor2(gContext.getBackgroundColor());

    if (gContext.getBorder()) {
      // Either instantiate a new outline symbol or update the existing one
      SimpleLineSymbol outLineSymbol = fillSymbol.getOutlineSymbol();
      if (outLineSymbol == null) {
        outLineSymbol = new SimpleLineSymbol();
      }
      outLineSymbol.setStyle(gContext.getLineStyle());
      // setOutlineSymbol discards an outline whose width is 0 or less, so a border with line width
      // 0 leaves the fill without an outline.
      outLineSymbol.setWidth(gContext.getLineWidth());
      outLineSymbol.setColor(gContext.getBorderColor());

      // Assign the outline symbol to the fill symbol
      fillSymbol.setOutlineSymbol(outLineSymbol);
    } else {
      fillSymbol.removeOutline();
    }
  }

  /**
   * The visitor calls back only the method for the given geometry kind, so only that kind's values
   * reach the context. A null type returns before the flag is cleared, so the next call with a
   * type still copies.
   */
  private void updateGC(BaseGeometryType baseType) {

    if (baseType == null) {
      return;
    }

    baseType.accept(
        new IBaseGeometryTypeVisitor() {

          @Override
          public void visitPolygon(BaseGeometryType visitedType) {
            if (fillSymbol != null) {
              // Fill style and signature type, fill image, border and background come from the
              // fill symbol; the outline's color, width and style follow in
              // updateGCOutlineFromFillSymbol.
              gContext.setFillStyle(fillSymbol.getFillStyle().getFillStyle());
              gContext.setFillSignatureType(fillSymbol.getFillStyle().getSignatureType());
              gContext.setFillImageFilePath(fillSymbol.getImageFilePath());
              gContext.setFillImageResolution(fillSymbol.getImageResolution());
              gContext.setBorder(fillSymbol.isOutlined());
              gContext.setBackgroundColor(fillSymbol.getColor2());
              updateGCOutlineFromFillSymbol();
            }
          }

          @Override
          public void visitLine(BaseGeometryType visitedType) {
            if (lineSymbol != null) {
              LineStyleType lineStyle = lineSymbol.getLineStyle();
              if (lineStyle != null) {
                gContext.setLineStyle(lineStyle.getLineStyle());
                gContext.setLineSignatureType(lineStyle.getSignatureType());
              }
              // For example, with classSymbolSize 0 and a line symbol of width 2 the context gets
              // 2; with classSymbolSize 5 it gets 5.
              int lineWidth =
                  classSymbolSize == UNDEFINED_CLASS_SYMBOL_SIZE
                      ? lineSymbol.getWidth()
                      : classSymbolSize;
              gContext.setLineWidth(lineWidth);
              gContext.setImageFilePath(lineSymbol.getImageFilePath());
              gContext.setImageResolution(lineSymbol.getImageResolution());
            } else {
              logger.debug("No line symbol found");
            }
          }

          @Override
          public void visitPoint(BaseGeometryType visitedType) {
            // The outline is copied first and the marker values after it. An image marker then
            // writes its path and resolution into the same context fields that visitLine uses.
            updateGCOutlineFromFillSymbol();

            if (markerSymbol != null) {
              gContext.setForegroundColor(markerSymbol.getColor());
              // The cast truncates the rotation, so 45.7 becomes 45.
              gContext.setMarkerAngle((int) markerSymbol.getRotation());
              gContext.setMarkerSize(markerSymbol.getSize());

              if (markerSymbol instanceof SimpleMarker) {
                SimpleMarker simpleMarker = (SimpleMarker) markerSymbol;
                gContext.setPointSignatureType(simpleMarker.getPointSignatureType());
              } else if (markerSymbol instanceof CharacterMarker) {
                CharacterMarker cSymbol = (CharacterMarker) markerSymbol;
                gContext.setPointSignatureType(PointSignatureType.CHARACTER);
                gContext.setMarkerID(cSymbol.getCharacterID());
                Font font = cSymbol.getFont();
                gContext.setFont(font);
              } else if (markerSymbol instanceof ImageMarkerSymbol) {
                ImageMarkerSymbol imageMarker = (ImageMarkerSymbol) markerSymbol;
                gContext.setPointSignatureType(PointSignatureType.IMAGE);
                gContext.setImageFilePath(imageMarker.getImageFilePath());
                gContext.setImageResolution(imageMarker.getImageResolution());
              }
            } else {
              logger.debug("No marker symbol found");
            }
          }
        });
    // Applied after the visitor, so a non-null color field overrides any foreground taken from the
    // marker symbol.
    if (color != null) {
      this.gContext.setForegroundColor(color);
    }
    setUpdateGC(false);
  }

  /**
   * The border flag mirrors isOutlined. Only when an outline exists are its color, width and style
   * copied over the context's border color, line width and line style.
   */
  private void updateGCOutlineFromFillSymbol() {
    if (fillSymbol != null) {
      gContext.setBorder(fillSymbol.isOutlined());
      if (!fillSymbol.isOutlined()) {
        // Nothing more to copy without an outline
      } else {
        SimpleLineSymbol outlineSymbol = fillSymbol.getOutlineSymbol();
        if (outlineSymbol == null) {
          logger.warn("Symbol is outlined but has no outline symbol!");
        } else {
          gContext.setBorderColor(outlineSymbol.getColor());
          gContext.setLineWidth(outlineSymbol.getWidth());
          gContext.setLineStyle(outlineSymbol.getStyle());
        }
      }
    }
  }

  /**
   * Prints only the stored IDs and settings, not the symbol objects themselves.
   */
  public void dump(String prefix) {
    System.out.println(prefix + "Class ID = " + classID);
    System.out.println(prefix + "Symbol color = " + getSymbolColor());
    System.out.println(prefix + "class symbol size = " + classSymbolSize);
    System.out.println(prefix + "Marker symbol = " + markerSymbolID);
    System.out.println(prefix + "Line symbol = " + lineSymbolID);
    System.out.println(prefix + "Fill symbol = " + fillSymbolID);
  }

  /**
   * The returned context is the live field, so the caller's edits change this object's state and
   * the symbols rebuilt from it.
   */
  public final GraphicsContext getGraphicsContext(BaseGeometryType geometryType) {
    // Recompute the graphics context from the symbols if they were changed
    if (updateGC) {
      updateGC(geometryType);
    }
    return gContext;
  }

  /**
   * The returned symbol is the live field; changes to it last until the next updateSymbols call
   * rewrites it from the context.
   */
  public MarkerSymbol getMarkerSymbol() {
    updateSymbols();
    return markerSymbol;
  }

  public SimpleLineSymbol getLineSymbol() {
    updateSymbols();
    return lineSymbol;
  }

  public SimpleFillSymbol getFillSymbol() {
    updateSymbols();
    return fillSymbol;
  }

  public int getMarkerSize() {
    return getMarkerSymbol().getSize();
  }
}
