package gis.services.persistence.util;

/*
 * Konstanten fuer die Attribute von IColoredText/IHidableColoredText
 */
public interface ColoredTextTags {
  /**
   * Attribute on the opening tag read by ColoredTextHandler for hidable texts.
   */
  public final static String IS_VISIBLE_ATTRIB = "isVisible";
}
