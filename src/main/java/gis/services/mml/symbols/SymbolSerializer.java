/*
 * Writes fill, line and marker symbol descriptions as dom4j elements under a given parent element.
 * Each public method adds nothing for a null symbol. Otherwise it adds a wrapper element with
 * name, description and rotation, then a nested element for the concrete symbol kind. Fill
 * outlines reuse serializeLineSymbol, and fill, line and image-marker symbols all write their
 * image through serializeImageFilePath. Styles are stored as keys produced by the persister
 * classes.
 */
package gis.services.mml.symbols;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.xml.ColorAttribute;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gistermserver.abstraction.legend.CharacterMarker;
import gis.gistermserver.abstraction.legend.ImageMarkerSymbol;
import gis.gistermserver.abstraction.legend.MarkerSymbol;
import gis.gistermserver.abstraction.legend.SimpleFillSymbol;
import gis.gistermserver.abstraction.legend.SimpleLineSymbol;
import gis.gistermserver.abstraction.legend.SimpleMarker;
import gis.services.mml.AbstractLegendPersister;
import gis.services.mml.styles.FillStylePersister;
import gis.services.mml.styles.PointSignatureTypePersister;

import org.dom4j.Element;

/**
 * This class is for serializing symbol descriptions to XML.
 */
public class SymbolSerializer extends AbstractLegendPersister {

   /**
    * Writes one fillSymbol element. The nested simpleFillSymbol element holds the style key,
    * signature type, optional image and color2, while the main color and any outline sit on the
    * outer element.
    */
   public void serializeFillSymbol(Element parent, SimpleFillSymbol fillSymbol) {
      if (fillSymbol == null) {
         return;
      }
      Element fillSymbolElement = parent.addElement("fillSymbol");
      addAttributeIfValueNotNull(fillSymbolElement, "name", fillSymbol.getName());
      addAttributeIfValueNotNull(fillSymbolElement, "description", fillSymbol.getDescription());
      // Rotation is written only when positive, so zero or negative values leave the attribute
      // out; the line and marker branches use the same rule.
      if (fillSymbol.getRotation() > 0) {
         ElementUtilities.addAttribute(fillSymbolElement, "rotation", fillSymbol.getRotation());
      }
      Element simpleFillSymbolElement = fillSymbolElement.addElement("simpleFillSymbol");
      FillStyle style = fillSymbol.getStyle();
      simpleFillSymbolElement.addAttribute("style", FillStylePersister.getPersistenceKey(style));
      // getFillStyle() must not be null here, because its signature type is read directly.
      simpleFillSymbolElement.addAttribute(
            "signatureType",
            fillSymbol.getFillStyle().getSignatureType().getPersistenceKey());
      serializeImageFilePath(simpleFillSymbolElement, fillSymbol.getImageFilePath(), fillSymbol.getImageResolution());
      ColorAttribute.add(simpleFillSymbolElement, "color2", fillSymbol.getColor2());
      // The main color goes on the outer fillSymbol element, unlike color2, which goes on the
      // nested element.
      addColor(fillSymbol.getColor(), fillSymbolElement);

      // The outline element carries its own color and, when getOutlineSymbol() is non-null, a
      // nested lineSymbol element written by serializeLineSymbol.
      if (fillSymbol.isOutlined()) {
         Element outline = fillSymbolElement.addElement("outline");
         addColor(fillSymbol.getOutlineColor(), outline);
         serializeLineSymbol(outline, fillSymbol.getOutlineSymbol());
      }
   }

   /**
    * Writes a lineSymbol element with width, name, description and rotation, plus a nested
    * simpleLineSymbol with style string, signature type and image path; a null symbol adds
    * nothing. Fill-symbol outlines are written through this method as well.
    */
   public void serializeLineSymbol(Element parent, SimpleLineSymbol lineSymbol) {
      if (lineSymbol != null) {
         Element lineSymbolElement = parent.addElement("lineSymbol");
         // Width is written for every non-null line symbol, unlike rotation.
         ElementUtilities.addAttribute(lineSymbolElement, "width", lineSymbol.getWidth());
         addAttributeIfValueNotNull(lineSymbolElement, "name", lineSymbol.getName());
         addAttributeIfValueNotNull(lineSymbolElement, "description", lineSymbol.getDescription());
         if (lineSymbol.getRotation() > 0) {
            ElementUtilities.addAttribute(lineSymbolElement, "rotation", lineSymbol.getRotation());
         }
         Element simpleLineSymbolElement = lineSymbolElement.addElement("simpleLineSymbol");
         LineStyle style = lineSymbol.getStyle();
         simpleLineSymbolElement.addAttribute("style", LineStylePersister.getPersistenceString(style));
         simpleLineSymbolElement.addAttribute(
               "signatureType",
               lineSymbol.getLineStyle().getSignatureType().getPersistenceKey());
         serializeImageFilePath(simpleLineSymbolElement, lineSymbol.getImageFilePath(), lineSymbol.getImageResolution());

      }
   }

   /**
    * Adds a markerSymbol element with name and description, then branches. Image markers get only
    * an imageMarker child; every other marker gets size, rotation, a kind-specific child and its
    * color.
    */
   public void serializeMarkerSymbol(Element parentElement, MarkerSymbol markerSymbol) {
      if (markerSymbol == null) {
         return;
      }
      Element markerSymbolElement = parentElement.addElement("markerSymbol");
      addAttributeIfValueNotNull(markerSymbolElement, "name", markerSymbol.getName());
      addAttributeIfValueNotNull(markerSymbolElement, "description", markerSymbol.getDescription());
      if (markerSymbol instanceof ImageMarkerSymbol) {
         ImageMarkerSymbol imageMarker = (ImageMarkerSymbol) markerSymbol;
         serializeImageMarkerSpecials(markerSymbolElement, imageMarker);
      }
      else {
         serializeSimpleOrCharacterMarkerSpecials(markerSymbolElement, markerSymbol);
      }
   }

   /**
    * Size and rotation are written only when positive, as decimal strings: size 8 gives "8" and
    * rotation 45 gives "45.0". A MarkerSymbol that is neither SimpleMarker nor CharacterMarker
    * gets no child element but still gets its color.
    */
   private void serializeSimpleOrCharacterMarkerSpecials(Element markerSymbolElement, MarkerSymbol markerSymbol) {
      if (markerSymbol.getSize() > 0) {
         markerSymbolElement.addAttribute("size", new Integer(markerSymbol.getSize()).toString());
      }
      if (markerSymbol.getRotation() > 0) {
         markerSymbolElement.addAttribute("rotation", new Double(markerSymbol.getRotation()).toString());
      }
      if (markerSymbol instanceof SimpleMarker) {
         Element simpleMarker = markerSymbolElement.addElement("simpleMarker");
         PointSignatureType style = ((SimpleMarker) markerSymbol).getPointSignatureType();
         simpleMarker.addAttribute("style", PointSignatureTypePersister
               .getPersistenceKey(style));
      }
      else if (markerSymbol instanceof CharacterMarker) {
         CharacterMarker cm = (CharacterMarker) markerSymbol;
         Element characterMarkerElement = markerSymbolElement.addElement("characterMarker");
         // The character is stored as its numeric ID, not as text.
         characterMarkerElement.addAttribute("numericChar", new Integer(cm.getCharacterID()).toString());
         characterMarkerElement.addAttribute("fontName", cm.getFontName());
         characterMarkerElement.addAttribute("style", FontAttribute.getFontStyleValue(cm.getFontStyle()));
      }
      addColor(markerSymbol.getColor(), markerSymbolElement);
   }

   private void serializeImageMarkerSpecials(Element markerSymbolElement, ImageMarkerSymbol imageMarker) {
      Element imageMarkerElement = markerSymbolElement.addElement("imageMarker");
      IPrintNamedFilePath imageFilePath = imageMarker.getImageFilePath();
      serializeImageFilePath(imageMarkerElement, imageFilePath, imageMarker.getImageResolution());
   }

   /**
    * A null path writes nothing, not even the resolution. Otherwise path, print name and dpi are
    * added as attributes, so dpi 300 becomes "300".
    */
   private void serializeImageFilePath(Element element, IPrintNamedFilePath imageFilePath, int dpi) {
      if (imageFilePath == null) {
         return;
      }
      element.addAttribute("imageFilePath", imageFilePath.getFilePath());
      element.addAttribute("imagePrintName", imageFilePath.getPrintName());
      element.addAttribute("resolution", String.valueOf(dpi));
   }
}
