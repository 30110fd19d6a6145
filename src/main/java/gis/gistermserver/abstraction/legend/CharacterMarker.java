/*
 * A marker symbol drawn as one character of a font: it adds a character ID, a font name and an AWT
 * font style to the fields of MarkerSymbol. The full constructor passes the shared fields to the
 * superclass and leaves the style at 0 until setFontStyle is called. getFont builds a new
 * java.awt.Font from the name, the style and the inherited size on each call. dump prints the
 * fields under the given prefix and nests the base dump one level deeper.
 */
package gis.gistermserver.abstraction.legend;

import java.awt.Color;
import java.awt.Font;

public class CharacterMarker extends MarkerSymbol {
  private int characterID;
  private String fontName;
  private int fontStyle;

  public CharacterMarker() {
    super();
  }

  public CharacterMarker(
    int id,
    String name,
    String descr,
    Color color,
    int size,
    double rotation,
    int charID,
    String font) {
    super(id, name, descr, color, size, rotation);
    characterID = charID;
    fontName = font;
  }

  public int getCharacterID() {
    return characterID;
  }

  public void setCharacterID(int cID) {
    characterID = cID;
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String name) {
    fontName = name;
  }

  @Override
  public void dump(String left) {
    System.out.println(left + "Character marker");
    System.out.println(left + "    {");
    // The base dump gets the prefix plus four spaces, so its lines sit inside the braces printed
    // around it.
    super.dump(left + "    ");
    System.out.println(left + "    Char ID = " + getCharacterID());
    System.out.println(left + "    Font name = " + getFontName());
    System.out.println(left + "    Font style = " + getFontStyle());
    System.out.println(left + "    }");
  }

  public void setFontStyle(int fontStyle) {
    this.fontStyle = fontStyle;
  }

  public int getFontStyle() {
    return fontStyle;
  }

  public Font getFont() {
    // The inherited size becomes the point size; for example, style 0 (Font.PLAIN) with size 12
    // gives a plain 12-point font, and Font.BOLD with the same size gives bold.
    return new Font(getFontName(), getFontStyle(), getSize());
  }
}
