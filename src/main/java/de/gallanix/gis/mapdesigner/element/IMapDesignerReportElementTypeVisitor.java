/*
 * Visitor with one callback per visitable map designer element type, each receiving the type
 * itself. The defective type has no callback and throws when it accepts a visitor.
 */
package de.gallanix.gis.mapdesigner.element;

public interface IMapDesignerReportElementTypeVisitor {

	public void visitMap(MapDesignerReportElementType type);

	public void visitLegend(MapDesignerReportElementType type);

	public void visitNorthArrow(MapDesignerReportElementType type);

	public void visitText(MapDesignerReportElementType type);

	public void visitHorizontalLine(MapDesignerReportElementType type);

	public void visitVerticalLine(MapDesignerReportElementType type);

	public void visitRepositoryImage(MapDesignerReportElementType type);

	public void visitInMemoryImage(MapDesignerReportElementType type);

}
