package gis.gistermserver.abstraction.legend;

/**
 * Called back by {@link ClassificationType#accept(IClassificationTypeVisitor)} with the visited
 * type.
 */
public interface IClassificationTypeVisitor {

  public void visitNone();

  public void visitIntervals();

  public void visitUniqueValues();
}
