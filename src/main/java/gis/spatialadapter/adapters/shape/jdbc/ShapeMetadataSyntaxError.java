/*
 * Checked exception for a syntax error in a shape metadata file, with optional message.
 */
package gis.spatialadapter.adapters.shape.jdbc;

public class ShapeMetadataSyntaxError extends Exception
{
  public ShapeMetadataSyntaxError() {
  }

  public ShapeMetadataSyntaxError(String s) {
    super(s);
  }
}
