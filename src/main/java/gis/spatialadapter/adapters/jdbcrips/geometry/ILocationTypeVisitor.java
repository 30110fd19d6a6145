/*
 * Declares one callback per LocationType constant, each invoked through LocationType.accept. The
 * type parameter lets an implementation throw a single checked exception type.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry;

public interface ILocationTypeVisitor<T extends Exception> {

  public void visitNichtGeladen() throws T;

  public void visitLokaleDatenBank() throws T;

  public void visitVerzeichnis() throws T;

  public void visitSachdatenTabelle() throws T;

  public void visitMShapePunkt() throws T;

  public void visitMShapeLine() throws T;

  public void visitKartenServer() throws T;
}
