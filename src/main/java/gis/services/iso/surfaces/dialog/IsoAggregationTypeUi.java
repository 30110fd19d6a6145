/*
 * Supplies the combo box label for each IsoAggregationType by visiting the value. The anonymous
 * visitor writes into a one-element array, because it cannot assign a local variable. getLabel
 * returns null if accept calls neither visit method.
 */
package gis.services.iso.surfaces.dialog;

import gis.services.iso.surfaces.options.IIsoAggregationTypeVisitor;
import gis.services.iso.surfaces.options.IsoAggregationType;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class IsoAggregationTypeUi extends AbstractObjectUi<IsoAggregationType> {
    @Override
    public String getLabel(IsoAggregationType value) {
    	final String[] result = new String[1];
    	value.accept(new IIsoAggregationTypeVisitor() {
			
			@Override
			public void visitNone(IsoAggregationType visitedType) {
				result[0] = "Als Fehler melden";
			}
			
			@Override
			public void visitAverage(IsoAggregationType visitedType) {
				result[0] = "Mittelwert bilden";
			}
		});
        return result[0];
    }

}
