/*
 * Converts attribute values to and from text for XML persistence. Values are written with a type
 * tag: a short name for the standard types listed in supportedStandardTypes, or a full class name
 * that must have a String constructor. On load, the tag is checked by ensureLegalObjectClazz and
 * the text is parsed back into that type. Dates go out in one fixed pattern. The pattern is also
 * stored beside the tag, so a document can be read with the pattern it was written with.
 */
package gis.services.persistence;

import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logging;

import gis.services.persistence.layer.xml.util.ObjectValuePersister;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.dom4j.Element;
import org.w3c.dom.DOMException;

public class PersistenceUtilities {

  /**
   * Shared by writing and by the default read path, so stored dates and their dateformat attribute
   * always agree.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
      "dd.MM.yyyy HH:mm:ss",
      Locale.GERMANY);

  /**
   * Short type tags accepted in place of class names; "null" stands for a missing value.
   */
  private static final List supportedStandardTypes = new ArrayList() {

    {
      add("string");
      add("float");
      add("int");
      add("double");
      add("date");
      add("long");
      add("byte");
      add("number");
      add("null");
    }
  };

  /**
   * Matching here is case-sensitive, unlike ensureLegalObjectClazz. Any name outside the list is
   * loaded as a class, and null is returned if it cannot be found.
   */
  public static Class restoreClass(String className) {
    if (!supportedStandardTypes.contains(className)) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        return null;
      }
    }
    else {
      if (className.equals("string")) {
        return String.class;
      }
      if (className.equals("float")) {
        return Float.class;
      }
      if (className.equals("int")) {
        return Integer.class;
      }
      if (className.equals("long")) {
        return Long.class;
      }
      if (className.equals("double")) {
        return Double.class;
      }
      if (className.equals("date")) {
        return Date.class;
      }
      if (className.equals("byte")) {
        return Byte.class;
      }
      if (className.equals("number")) {
        return Number.class;
      }
      if (className.equals("null")) {
        // The null tag has no value class, so the most general class is returned.
        return Object.class;
      }
    }
    return null;
  }

  @Deprecated
  public static void addValueAsText(Element element, Object value) {
    element.addText(getStringRepresentation(value));
  }

  /**
   * The value goes into an attribute named value; its type tag is written separately by
   * addObjectClassAsAttribute.
   */
  public static void addValueAsAttribute(Element element, Object value) {
    element.addAttribute("value", getStringRepresentation(value));
  }

  public static String getStringRepresentation(final Object value) {
    String result = null;
    // Dates use the fixed pattern so that restoreObject can parse them back; everything else
    // relies on toString, and null becomes an empty string.
    if (value instanceof Date) {
      result = DATE_FORMAT.format((Date) value);
    }
    else {
      result = value == null ? "" : value.toString();
    }
    // NUL characters are stripped before the text goes into XML.
    result = StringUtilities.removeCharacter(result, (char) 0);
    return result;
  }

  /**
   * Writes the type tag that restoreObject later reads back. Each standard wrapper maps to its
   * short name; "number" is accepted on read but never written here.
   */
  public static void addObjectClassAsAttribute(Element element,String attribName, Object value) {
      if (value == null) {
        element.addAttribute(attribName, "null");
      }
      else if (value instanceof Integer) {
        element.addAttribute(attribName, "int");
      }
      else if (value instanceof Long) {
        element.addAttribute(attribName, "long");
      }
      else if (value instanceof Double) {
        element.addAttribute(attribName, "double");
      }
      else if (value instanceof Float) {
        element.addAttribute(attribName, "float");
      }
      else if (value instanceof String) {
        element.addAttribute(attribName, "string");
      }
      else if (value instanceof Date) {
        element.addAttribute(attribName, "date");
        // The pattern is stored beside the date tag so a reader can use the three-argument
        // restoreObject with it.
        element.addAttribute("dateformat", DATE_FORMAT.toPattern());
      }
      else if (value instanceof Byte) {
        element.addAttribute(attribName, "byte");
      }
      else {
        // Other types can only be restored through a String constructor, so they are rejected here
        // at write time with a DOMException.
        if(!ObjectValuePersister.hasStringConstructor(value.getClass())){
          Logging.getLogger(PersistenceUtilities.class).error(
              "Column type " + value.getClass() + " has no constructor with a parameter of type String.");
          throw new DOMException(
              org.w3c.dom.DOMException.NO_DATA_ALLOWED_ERR,
              "Column type has no constructor with a parameter of type String.");
        }
        element.addAttribute(attribName, value.getClass().getName());        
      }
  }


  public static Object restoreObject(String clazzName, String value) throws XmlParseException {
    // Uses the shared pattern, for documents written without a dateformat attribute.
    return restoreObject(clazzName, value, DATE_FORMAT.toPattern());
  }
  
  
  public static Object restoreObject(String clazzName, String value, String dateFormat)
      throws XmlParseException {
    // Ensure that only valid object look-ups are processed !
    clazzName = ensureLegalObjectClazz(clazzName);
    // check for null
    if (clazzName.equals("null")) {
      return null;
    }
    if (clazzName.equals("string")) {
      // String values are trimmed, so leading and trailing blanks do not survive a round trip.
      return value.toString().trim();
    }
    if (clazzName.equals("float")) {
      return Float.valueOf(value.toString());
    }
    if (clazzName.equals("int")) {
      return Integer.valueOf(value.toString());
    }
    if (clazzName.equals("long")) {
      return Long.valueOf(value.toString());
    }
    if (clazzName.equals("double")) {
      return Double.valueOf(value.toString());
    }
    if (clazzName.equals("date")) {
      // leading/trailing spaces are ignored
      return stringToDate(value.toString().trim(), dateFormat);
    }
    if (clazzName.equals("byte")) {
      return Byte.valueOf(value.toString());
    }
    if (clazzName.equals("number")) {
      // A generic number comes back as a Double, e.g. "3" gives 3.0.
      return Double.valueOf(value.toString());
    }
    try {
      // otherwise build an instance via the class's String constructor
      return ObjectValuePersister.createStringConstructorObject(clazzName, value.toString());
    }
    catch (Exception e) {
      throw new XmlParseException("Object class " + clazzName + " can't be instanciated.");
    }
  }

  public static String ensureLegalObjectClazz(String clazzName) throws XmlParseException {
    // Ensure that only legal classes are processed !
    if (clazzName == null) {
      throw new XmlParseException("No object class given.");
    }
    // Standard tags match in any case, e.g. "Double" becomes "double"; class names keep their
    // original case.
    String lowerCaseName = clazzName.toLowerCase();
    if (supportedStandardTypes.contains(lowerCaseName)) {
      return lowerCaseName;
    }
    try {
      Class[] para = new Class[] { String.class };
      // The class is loaded only to check that it has a public constructor taking a String;
      // anything else fails with XmlParseException.
      Class testClazz = ObjectValuePersister.getStringConstructorClass(clazzName);
      testClazz.getConstructor(para);
      return clazzName;
    }
    catch (Exception e) {
      throw new XmlParseException("Object class " + clazzName + " can't be instanciated.");
    }
  }

  /**
   * Parses a date from its string representation using the given SimpleDateFormat pattern.
   * 
   * @throws XmlParseException If the pattern is invalid or the string does not fit it.
   */
  public static Date stringToDate(String dateStr, String dateFormat) throws XmlParseException {
    // This formatter uses the default locale, not the GERMANY locale of DATE_FORMAT.
    SimpleDateFormat formater;
    try {
      formater = new SimpleDateFormat(dateFormat);
    }
    catch (IllegalArgumentException ex) {
      throw new XmlParseException("Illegal date format: '" + dateFormat
          + "' is not a valid SimpleDate format string.", ex);
    }
    // The ParsePosition variant returns null instead of throwing, so failure is turned into an
    // XmlParseException below.
    Date date = formater.parse(dateStr, new ParsePosition(0));
    if (date == null){
      throw new XmlParseException("Date object '" + dateStr
      + "' does not fit date format '" + dateFormat + "'");      
    }
    return date;
  }
}
