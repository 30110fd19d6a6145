/*
 * Strategy for layers with several classes. The classified table gets symbol, value limit, name,
 * visibility and legend visibility columns, and the unclassified row stays editable. The value
 * limit column edits a class's limits through a cell editor built from the layer's unique
 * attribute value provider. It converts the edited cells back to classification classes.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.classification.pro.view.LabelClassificationTableCellEditor;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.AbstractTableColumnView;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.ILegendClassTableColumnView;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.TableColumnViewFactory;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.LegendClassToStringWrapper;
import gis.gisterm.dialog.maplayer.ClassificationProperties;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import javax.swing.table.TableCellEditor;

import net.gallanix.commons.core.util.Ensure;

public class ClassifiedTableUpdateStrategy
		extends
		AbstractClassificationTableUpdateStrategy {

	private final IStringResourceHandler resources = GIStermResources.getInstance();
	private final IUniqueAttributesValueProvider featureLayer;

	public ClassifiedTableUpdateStrategy(
			final ClassificationProperties classificationProperties,
			final IUniqueAttributesValueProvider featureLayer) {
		super(classificationProperties);
		// Rejects a null provider at once, since every call to createClassificationColumns builds
		// the value limit editor from it.
		Ensure.ensureArgumentNotNull(featureLayer);
		this.featureLayer = featureLayer;
	}

	@Override
	protected ILegendClassTableColumnView[] createClassificationColumns() {
		final TableColumnViewFactory factory = new TableColumnViewFactory();
		// The value limit column sits at index 1, between symbol and name, and header tooltips and
		// model cells are indexed by this position.
		return new ILegendClassTableColumnView[] {
				factory.createClassSymbolColumn(getClassifiedClasses(),
						getGeometryType()),
				createValueLimitView(),
				factory.createClassNameColumn(),
				factory.createClassVisiblityColumn(),
				factory.createClassLegendVisiblityColumn() };
	}

	private ILegendClassTableColumnView createValueLimitView() {
		// A new editor and converter are created each time the columns are built, so no editor
		// state carries over between table updates.
		final TableCellEditor editor =
				new LabelClassificationTableCellEditor(this.featureLayer, getClassificationProperties(),
						new LegendClassClassificationClassConverter());
		final String header = this.resources.getString("ThemeTable.Header.ValueLimit"); //$NON-NLS-1$
		// The column class given here matches the LegendClassToStringWrapper each cell holds,
		// which LegendClassClassificationClassConverter casts back when editing.
		return new AbstractTableColumnView(editor, null, header, 150, true, LegendClassToStringWrapper.class) {

			@Override
			public Object createValue(final ILegendClass legendClass, final GeometryType geometryType) {
				// Each cell wraps the legend class itself, so the converter can reach that class's
				// classification class.
				return new LegendClassToStringWrapper(legendClass);
			}
		};

	}

	public boolean isUnclassifiedClassEditable() {
		return true;
	}


}
