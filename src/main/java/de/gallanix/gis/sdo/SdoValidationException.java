/*
 * Checked exception for a failed SDO geometry validation that carries a numeric validation code
 * and the offending JGeometry. The constructor fills a table of German descriptions keyed by
 * Oracle error number. It then settles the code, reading it from the start of the message when the
 * caller passes 1. Callers read the code with getValidationCode and pass it to getMessage(int) to
 * get an "ORA-"-prefixed description, or the raw message for codes not in the table.
 */
package de.gallanix.gis.sdo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import oracle.spatial.geometry.JGeometry;

public class SdoValidationException extends Exception {

	/**
	 * Either the caller's code or, for an input of 1, the number parsed from the message; it stays
	 * 1 if parsing fails.
	 */
	private final int errorCode;
	private final JGeometry geometry;

	/**
	 * Built anew for each exception instance; only getMessage(int) reads it.
	 */
	private final Map<Integer, String> messages = new HashMap<Integer, String>();

	public SdoValidationException(int validationCode, String message,
			JGeometry geometry) {
		super(message);
		this.messages.put(new Integer(13011),
				"Die Geometrie liegt ausserhalb des Erfassungsgebietes");
		this.messages.put(new Integer(13349),
				"Der äußere Ring des Polygons überschneidet sich");
		this.messages.put(new Integer(13351),
				"Innere und äußere Ringe des Polygons überschneidet sich");
		this.messages.put(new Integer(13356),
				"Doppelte Stützpunkte in der Geometrie");
		this.messages.put(new Integer(13367),
				"Die Orientierung der äußeren oder inneren Ringe ist falsch");
		this.messages.put(new Integer(13350),
				"Die innerern und äußeren Ringe des Polygons berühert sich");
		this.messages.put(new Integer(13340),
				"Der Punkt besitzt mehr als eine Koordinate");
		this.messages.put(new Integer(13341),
				"Die Line besitzt weniger als zwei Koordinaten");
		this.messages.put(new Integer(13342),
				"Der Bogen besitzt weniger als drei Koordinaten");
		this.messages.put(new Integer(13343),
				"Das Polygon besitzt weniger als vier Koordinaten");
		this.messages.put(new Integer(13344),
				"Das Bogenpolygon besitzt weniger als fünf Koordinaten");
		this.messages.put(new Integer(13345),
				"Das komplexe Polygon besitzt weniger als fünf Koordinaten");
		this.messages.put(new Integer(13346),
				"Die Koordinaten des Bogens liegen nicht auf einer Linie");
		this.messages.put(new Integer(13347),
				"Die angebenen Koordinaten definieren keinen Bogen");
		this.messages.put(new Integer(13348),
				"Der äußere Ring des Polygons ist nicht geschlossen");
		this.messages.put(new Integer(13353),
				"Falsche Elementdefinition (ELEM_INFO_ARRAY)");
		this.messages.put(new Integer(13354),
				"Der Offset eines Ringes ist falsch");
		this.messages
				.put(
						new Integer(13355),
						"Die Anordnung der Elemente entspricht nicht der Definition (SDO_ORDINATE_ARRAY)");
		this.messages
				.put(new Integer(13357),
						"Der Extentyp ist durch mehr oder weniger als zwei Koordinaten definiert");
		this.messages
				.put(new Integer(13358),
						"Der Kreistyp ist durch mehr oder weniger als drei Koordinaten definiert");
		this.messages.put(new Integer(13359),
				"Der Extentyp definiert keine Fläche");
		this.messages.put(new Integer(13360),
				"Element des komplexen Polygons ungültig");
		this.messages.put(new Integer(13361),
				"Nicht genügend Elemente für das komplexe Polygon");
		this.messages.put(new Integer(13362),
				"Die Elemente der komplexen Geometrie sind getrennt");
		this.messages.put(new Integer(13363), "Der Etype der Geometrie ist falsch");
		this.messages
				.put(new Integer(13364),
						"Die Dimension des Layers entspricht nicht der Dimension der Geometrien");
		this.messages
				.put(new Integer(13365),
						"Das definierte Koordinatensystem des Layers entspricht nicht der Geometrie");
		this.messages.put(new Integer(13366),
				"Die kombination aus inneren und äußeren Ringen ist falsch");
		this.messages.put(new Integer(13368),
				"Der einfache Polygontyp besitzt mehr als einen äußeren Ring");
		this.messages.put(new Integer(13369), "Der Etype ist ist falsch definiert");
		this.messages.put(new Integer(13371), "Die M Dimension ist falsch definiert");

		// Example: code 1 with a message beginning "13356" stores 13356, while any other code such
		// as 13349 is stored as given and the message is not parsed.
		this.errorCode = (validationCode == 1) ? getValidationCodeFromMessage(message)
				: validationCode;
		this.geometry = geometry;
	}

	/**
	 * DecimalFormat.parse reads a number from the beginning of the string and stops at the first
	 * character that cannot belong to it, so text after the number is ignored. Grouping and
	 * decimal symbols follow the default locale.
	 */
	private int getValidationCodeFromMessage(String message) {
		try {
			DecimalFormat format = new DecimalFormat();
			return format.parse(message).intValue();
		}
		catch (ParseException e) {
		}

		// Reached when the message does not begin with a number, which keeps the input value 1.
		return 1;
	}

	public int getValidationCode() {
		return errorCode;
	}

	/**
	 * Liefert eine ausführlichere Beschreibung als die von Oracle mitgelieferten
	 * Fehlermeldungen. Ist der Fehler nicht bekannt, wird die originale Meldung
	 * zurückgeliefert.
	 * 
	 * @param code
	 *          der Fehlercode
	 * @return die Beschreibung.
	 */
	public String getMessage(int code) {
		// Example: getMessage(13356) gives "ORA-13356 " followed by the table text, while a code
		// with no entry, such as 1, gives the plain exception message.
		String message = this.messages.get(new Integer(code));
		if (message == null) {
			return getMessage();
		}
		return "ORA-" + code + " " + message;
	}

	public JGeometry getGeometry() {
		return geometry;
	}

}
