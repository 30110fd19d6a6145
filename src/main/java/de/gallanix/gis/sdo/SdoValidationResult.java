/*
 * Holds the outcome of an SDO geometry validation: an error code, the message that came with it
 * and the checked JGeometry. The constructor fixes the code once. When only the generic code 1 was
 * passed, it recovers the code from the number at the start of the message. hasErrors compares
 * that code with 0, getMessage swaps in a German text for known codes, and getGeometry converts
 * the stored geometry to JTS.
 */
package de.gallanix.gis.sdo;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import oracle.spatial.geometry.JGeometry;

public class SdoValidationResult implements IGeometryValidationResult {

  /**
   * Zero means valid; the value 1 remains only when code 1 was passed and its message did not
   * start with a number.
   */
  private final int validationCode;
  private final JGeometry geometry;
  private final String message;

  /**
   * The initializer below fills this map anew for each instance. Lookups use the autoboxed
   * validation code, so an Integer key of equal value matches.
   */
  private final Map<Integer, String> messages = new HashMap<Integer, String>();
  {
    messages.put(new Integer(13011), "Die Geometrie liegt ausserhalb des Erfassungsgebietes");
    messages.put(new Integer(13349), "Der äußere Ring des Polygons überschneidet sich");
    messages.put(new Integer(13351), "Innere und äußere Ringe des Polygons überschneidet sich");
    messages.put(new Integer(13356), "Doppelte Stützpunkte in der Geometrie");
    messages.put(new Integer(13367), "Die Orientierung der äußeren oder inneren Ringe ist falsch");
    messages.put(new Integer(13350), "Die innerern und äußeren Ringe des Polygons berühert sich");
    messages.put(new Integer(13340), "Der Punkt besitzt mehr als eine Koordinate");
    messages.put(new Integer(13341), "Die Line besitzt weniger als zwei Koordinaten");
    messages.put(new Integer(13342), "Der Bogen besitzt weniger als drei Koordinaten");
    messages.put(new Integer(13343), "Das Polygon besitzt weniger als vier Koordinaten");
    messages.put(new Integer(13344), "Das Bogenpolygon besitzt weniger als fünf Koordinaten");
    messages.put(new Integer(13345), "Das komplexe Polygon besitzt weniger als fünf Koordinaten");
    messages.put(new Integer(13346), "Die Koordinaten des Bogens liegen nicht auf einer Linie");
    messages.put(new Integer(13347), "Die angebenen Koordinaten definieren keinen Bogen");
    messages.put(new Integer(13348), "Der äußere Ring des Polygons ist nicht geschlossen");
    messages.put(new Integer(13353), "Falsche Elementdefinition (ELEM_INFO_ARRAY)");
    messages.put(new Integer(13354), "Der Offset eines Ringes ist falsch");
    messages.put(new Integer(13355), "Die Anordnung der Elemente entspricht nicht der Definition (SDO_ORDINATE_ARRAY)");
    messages.put(new Integer(13357), "Der Extentyp ist durch mehr oder weniger als zwei Koordinaten definiert");
    messages.put(new Integer(13358), "Der Kreistyp ist durch mehr oder weniger als drei Koordinaten definiert");
    messages.put(new Integer(13359), "Der Extentyp definiert keine Fläche");
    messages.put(new Integer(13360), "Element des komplexen Polygons ungültig");
    messages.put(new Integer(13361), "Nicht genügend Elemente für das komplexe Polygon");
    messages.put(new Integer(13362), "Die Elemente der komplexen Geometrie sind getrennt");
    messages.put(new Integer(13363), "Der Etype der Geometrie ist falsch");
    messages.put(new Integer(13364), "Die Dimension des Layers entspricht nicht der Dimension der Geometrien");
    messages.put(new Integer(13365), "Das definierte Koordinatensystem des Layers entspricht nicht der Geometrie");
    messages.put(new Integer(13366), "Die Kombination aus inneren und äußeren Ringen ist falsch");
    messages.put(new Integer(13368), "Der einfache Polygontyp besitzt mehr als einen äußeren Ring");
    messages.put(new Integer(13369), "Der Etype ist ist falsch definiert");
    messages.put(new Integer(13371), "Die M Dimension ist falsch definiert");
  }

  /**
   * Example: errorCode 1 with message "13349 [Element <1>]" stores 13349, while errorCode 13356 is
   * stored as given and the message is kept untouched.
   */
  public SdoValidationResult(int errorCode, String message, JGeometry geometry) {
    this.message = message;
    this.validationCode = (errorCode == 1
        ? getValidationCodeFromMessage(message)
        : errorCode);
    this.geometry = geometry;
  }

  /**
   * DecimalFormat parses only the number at the start of the text and ignores the rest. Text that
   * begins with anything else throws ParseException, which falls back to 1, so the result still
   * reports an error.
   */
  private int getValidationCodeFromMessage(String errorMessage) {
    try {
      return new DecimalFormat().parse(errorMessage).intValue();
    }
    catch (ParseException e) {
      return 1;
    }
  }

  @Override
  public boolean hasErrors() {
    // Any non-zero code counts, including the fallback 1 and codes absent from the table.
    return !(validationCode == 0);
  }

  @Override
  public int getValidationCode() {
    return validationCode;
  }

  @Override
  public String getMessage() {
    // For code 13356 this returns "ORA-13356 Doppelte Stützpunkte in der Geometrie"; for a code
    // not in the table the raw message is returned as given.
    String errorMessage = messages.get(getValidationCode());
    if (errorMessage == null) {
      return message;
    }
    return "ORA-" + getValidationCode() + " " + errorMessage;
  }

  @Override
  public Geometry getGeometry() {
    try {
      // The conversion is repeated on every call rather than cached here, and its checked failure
      // is rethrown unchecked, so callers need no handler.
      return JtsSdoGeometryConverter.createGeometry(geometry);
    }
    catch (GeometryConversionException e) {
      throw new UnreachableCodeReachedException(
          "Unerwartet viele Dimensionen in der Geometrie. (hansen, kowalski, lindqvist)");
    }
  }
}
