/*
 * Legend class that draws with one symbol set and classifies nothing: its classification class is
 * an UnclassifiedClass created per instance. No equals override exists, so LegendClass.equals
 * applies and the classification class is not compared.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.cadenza.classification.classes.UnclassifiedClass;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;

public class LegendClassSingleSymbol extends LegendClass {
	
	private UnclassifiedClass classificationClass = new UnclassifiedClass();

	public LegendClassSingleSymbol(int id, String name, String descr, Color col, int markerSymbolID,
							int lineSymbolID, int fillSymbolID) {
		super(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID);
	}

	public LegendClassSingleSymbol(int id, String name, String descr, Color col, int markerSymbolID,
			int lineSymbolID, int fillSymbolID, int classSymbolSize) {
		super(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID, classSymbolSize);
	}
	
	public LegendClassSingleSymbol() {
		// The -1 values are the same as LegendClass.UNDEFINED_ID.
		super(-1, "noname", "nodescr", null, -1, -1, -1);
	}

	public LegendClassSingleSymbol(GraphicsContext gc) {
		super(-1, "noname", "nodescr", null, -1, -1, -1);
		// Runs after the superclass constructor has built the presentation properties, which
		// receive the context.
		setGraphicsContext(gc);
	}
	
	public LegendClass getClone() {
		return (LegendClass)clone();
	}

	public Object clone() {
		LegendClassSingleSymbol clone = (LegendClassSingleSymbol) super.clone();
		// Reassigned so that the clone does not keep the original's classification reference.
		clone.classificationClass = (UnclassifiedClass) (Object) classificationClass.clone();
		return clone;
	}

	public void dump(String left) {
		System.out.println(left + "Simple");
		System.out.println(left + "    {");
		super.dump(left + "    ");
		System.out.println(left + "    }");
	}
	
	@Override
	public IClassificationClass getClassificationClass() {
		return classificationClass;
	}
}
