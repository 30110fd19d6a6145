/*
 * Scans a string once and collapses each START_CHARACTER that is followed by a mapped character
 * into that mapping's single replacement; every other character is copied unchanged.
 */
package de.gallanix.gis.services.arcims.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Repairs German umlauts whose UTF-8 bytes were read as single-byte characters.
 */
public class ArcImsXmlUmlautRepairHeuristic {

  /**
   * Keys are the characters that may follow START_CHARACTER, and values are the single characters
   * that replace the whole pair. The anonymous subclass fills the map in its instance initializer.
   */
  private static final Map<Character, Character> MAPPED_CHARACTERS = new HashMap<Character, Character>() {

    {
      put('\u00a4', '\u00e4');
      put('\u00b6', '\u00f6');
      put('\u00bc', '\u00fc');
      put('\u00bc', '\u00fc');
      put('\u013b', '\u00c4');
      put('\u014d', '\u00d6');
      put('\u0153', '\u00dc');
      put('\u0178', '\u00df');
    }

    private void put(char key, char value) {
      put(new Character(key), new Character(value));
    }
  };

  private static final char START_CHARACTER = '\u00c3';

  public static String getUmlautRepaired(String text) {
    StringBuffer result = new StringBuffer();

    for (int i = 0; i < text.length(); i++) {
      char currentCharacter = text.charAt(i);
      // A START_CHARACTER in the last position has no partner and is copied as is. A null text
      // fails at length().
      if ((currentCharacter == START_CHARACTER) && (i + 1 < text.length())) {
        char nextCharacter = text.charAt(i + 1);
        Character replacement = MAPPED_CHARACTERS.get(new Character(nextCharacter));
        if (replacement != null) {
          // Skipping the partner turns two characters into one. For example, a four-character
          // input holding one mapped pair comes out three characters long.
          i+=1;
          result.append((replacement.charValue()));
        }
        else {
          result.append(currentCharacter);
        }
      }
      else {
        result.append(currentCharacter);
      }
    }
    return result.toString();
  }
}
