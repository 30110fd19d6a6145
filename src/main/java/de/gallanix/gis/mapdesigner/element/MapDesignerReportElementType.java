/*
 * Enumerates the kinds of element a map design can hold. Each constant carries one string that
 * serves as both edit type and persistence type. Each constant dispatches to its matching visitor
 * callback, except the defective type, which throws a RuntimeException when asked to accept a
 * visitor.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.cadenza.report.element.IReportElementType;

public enum MapDesignerReportElementType implements IReportElementType {

	TYPE_MAP("MapDesigner.Map") {

		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitMap(this);
		}

	},
	TYPE_LEGEND("MapDesigner.Legend") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitLegend(this);
		}
	},
	TYPE_NORTH_ARROW("MapDesigner.NorthArrow") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitNorthArrow(this);
		}
	},
	TYPE_TEXT("MapDesigner.Text") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitText(this);
		}
	},
	TYPE_HORIZONTAL_LINE("MapDesigner.HorizontalLine") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitHorizontalLine(this);
		}
	},
	TYPE_VERTICAL_LINE("MapDesigner.VerticalLine") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitVerticalLine(this);
		}
	},
	TYPE_REPOSITORY_IMAGE("MapDesigner.RepositoryImage") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitRepositoryImage(this);
		}
	},
	/** An image held in memory, e.g. pasted or taken from a map view. */
	INMEMORY_IMAGE("MapDesigner.InMemoryImage") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			visitor.visitInMemoryImage(this);
		}
	},
	TYPE_DEFECTIVE("MapDesigner.Defective") {
		@Override
		public void accept(IMapDesignerReportElementTypeVisitor visitor) {
			// There is no visitor callback for this type, so any dispatch on it fails; callers
			// must filter it out before visiting.
			throw new RuntimeException();
		}
	};

	/**
	 * Returned by both getEditType and getPersistenceType, so changing a constant's string also
	 * changes the type value used for persistence.
	 */
	private final String type;

	private MapDesignerReportElementType(String type) {
		this.type = type;
	}

	public String getEditType() {
		return type;
	}

	public String getPersistenceType() {
		return type;
	}

	/**
	 * Every constant overrides this, so adding a constant also needs a matching visitor method or
	 * a deliberate throw.
	 */
	public abstract void accept(IMapDesignerReportElementTypeVisitor visitor);
}
