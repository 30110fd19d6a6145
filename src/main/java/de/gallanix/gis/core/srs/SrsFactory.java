/*
 * Builds an ISrs from an authority name and a code given as text or as a number.
 */
package de.gallanix.gis.core.srs;

public class SrsFactory {
  
  public static ISrs create(String authority, String code){
    return new Srs(authority, code);
  }

  
  public static ISrs create(String authority, int code) {
    return new Srs(authority, code);
  }
  
}
