/*
 * Strategy for layers without multiple classifications. The classified table shows only symbol and
 * name columns, and the unclassified row is read-only with the panel background.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.gisterm.pro.layer.dialog.panels.table.ILegendClassTableColumnView;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.TableColumnViewFactory;

import gis.gisterm.dialog.maplayer.ClassificationProperties;

public class UnclassifiedTableUpdateStrategy
		extends
		AbstractClassificationTableUpdateStrategy {


	public UnclassifiedTableUpdateStrategy(
			final ClassificationProperties classificationProperties) {
		super(classificationProperties);
	}

	@Override
	protected ILegendClassTableColumnView[] createClassificationColumns() {
		final TableColumnViewFactory factory = new TableColumnViewFactory();
		// Only two columns here, so header tooltips for any further index return null in the base
		// class.
		return new ILegendClassTableColumnView[] {
				factory.createClassSymbolColumn(getClassifiedClasses(),
						getGeometryType()),
				factory.createClassNameColumn() };
	}

	public boolean isUnclassifiedClassEditable() {
		return false;
	}

}
