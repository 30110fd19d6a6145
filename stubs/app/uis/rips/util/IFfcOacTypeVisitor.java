/*
 * Stand-in for app.uis.rips.util.IFfcOacTypeVisitor (RIPS client library, not served by Maven
 * Central): called back with the kind of an FfcOacType.
 */
package app.uis.rips.util;

public interface IFfcOacTypeVisitor {

  public void visitConstantValueType(FfcOacType type);

  public void visitAttributeNameType(FfcOacType type);
}
