/*
 * Abstract base for one legend class, which keeps its ID, colour, symbol IDs, marker size, symbols
 * and graphics contexts in a single LegendPresentationProperties object and delegates nearly every
 * accessor to it. Only the description lives in a field here, and the name is set through the
 * superclass. Subclasses supply getClone and their classification class, and clone gives each copy
 * the result of createClone, so the copy does not hold the original's properties reference.
 * Equality combines superclass equality, the description and the presentation properties.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.featurelayer.legend.classes.AbstractLegendClass;
import gis.gisterm.map.featurelayer.legend.classes.DefaultLegendSymbolProperties;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClassVisitor;
import gis.gisterm.map.featurelayer.legend.classes.ILegendSymbolProperties;

import java.awt.Color;

import net.gallanix.commons.core.util.ObjectUtilities;

public abstract class LegendClass extends AbstractLegendClass {

	/**
	 * Sentinels for an unset size or rotation; because NaN never equals itself, test
	 * SYMBOLROTATION_UNDEFINED with Double.isNaN, not ==.
	 */
	public static final int SYMBOLSIZE_UNDEFINED = Integer.MIN_VALUE;
	public static final double SYMBOLROTATION_UNDEFINED = Double.NaN;
	
	/**
	 * Used by the subclasses' placeholder constructors for the class ID and all three symbol IDs.
	 */
	public static final int UNDEFINED_ID = -1;

	private final String description;
	/**
	 * Not final, because clone must replace it with a separate instance.
	 */
	private LegendPresentationProperties presentationProperties;
	
	
	protected LegendClass(int id, String name, String descr, Color col, int markerSymbolID,
						int lineSymbolID, int fillSymbolID) {
		// Passes classSymbolSize 0, not SYMBOLSIZE_UNDEFINED, when no size is given.
		this(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID, 0);
	}


	protected LegendClass(int id, String name, String descr, Color col,
						int markerSymbolID, int lineSymbolID, int fillSymbolID, int classSymbolSize) {
		// The class ID is stored inside the presentation properties, which is why getID reads it
		// from there.
		this.presentationProperties = new LegendPresentationProperties(id,
				col, markerSymbolID, lineSymbolID, fillSymbolID, classSymbolSize);
		setName(name);
		this.description = descr;
	}
	
	public abstract LegendClass getClone();


	public Object clone() {
		// The field is reassigned next so that the clone does not keep the original's
		// presentationProperties reference; otherwise setters on one object would alter the other.
		LegendClass clone = (LegendClass) super.clone();
		clone.presentationProperties = presentationProperties.createClone();
		return clone;
	}


	public boolean equals(Object obj) {
		if (!(obj instanceof LegendClass)) {
			return false;
		}
		LegendClass other = (LegendClass) obj;
		// The description is compared null-safely, while presentationProperties is dereferenced
		// directly; that works because every constructor assigns it.
		return super.equals(obj)
				&& ObjectUtilities.equals(description, other.description)
				&& presentationProperties.equals(other.presentationProperties);
	}

	public int getID() {
		return presentationProperties.getClassID();
	}


	public String getDescription() {
		return description;
	}


	public Color getSymbolColor() {
		return presentationProperties.getSymbolColor();
	}


	public void setSymbolColor(Color col) {
		presentationProperties.setSymbolColor(col);
	}


	public int getMarkerSymbolID() {
		return presentationProperties.getMarkerSymbolID();
	}


	public void setMarkerSymbolID(int markerSymbolID) {
		presentationProperties.setMarkerSymbolID(markerSymbolID);
	}


	public int getLineSymbolID() {
		return presentationProperties.getLineSymbolID();
	}


	public void setLineSymbolID(int lineSymbolID) {
		presentationProperties.setLineSymbolID(lineSymbolID);
	}


	public int getFillSymbolID() {
		return presentationProperties.getFillSymbolID();
	}


	public void setFillSymbolID(int fillSymbolID) {
		presentationProperties.setFillSymbolID(fillSymbolID);
	}


	public void setMarkerSize(int symbolSize) {
		presentationProperties.setMarkerSize(symbolSize);
	}


	public int getMarkerSize() {
		return presentationProperties.getMarkerSize();
	}


	public final void setGraphicsContext(GraphicsContext gc) {
		presentationProperties.setGraphicsContext(gc);
	}

	public void resetGraphicsContext() {
		presentationProperties.resetGraphicsContext();
	}
	
	public final GraphicsContext getGraphicsContext(GeometryType geometryType) {
		// Reduces the geometry type to its base type, so all types that share a base type get the
		// same context.
		return getGraphicsContext(geometryType.getBaseType());
	}

	private GraphicsContext getGraphicsContext(BaseGeometryType baseType) {
		return presentationProperties.getGraphicsContext(baseType);
	}


	public void setMarkerSymbol(MarkerSymbol ms) {
		presentationProperties.setMarkerSymbol(ms);
	}


	public void setFillSymbol(SimpleFillSymbol fs) {
		presentationProperties.setFillSymbol(fs);
	}


	public void setLineSymbol(SimpleLineSymbol ls) {
		presentationProperties.setLineSymbol(ls);
	}


	public MarkerSymbol getMarkerSymbol() {
		return presentationProperties.getMarkerSymbol();
	}


	public SimpleLineSymbol getLineSymbol() {
		return presentationProperties.getLineSymbol();
	}


	public SimpleFillSymbol getFillSymbol() {
		return presentationProperties.getFillSymbol();
	}


	public void dump(String prefix) {
		// Writes to standard output, with each line starting with the caller's prefix.
		System.out.println(prefix + "Name = " + getName());
		System.out.println(prefix + "Descr = " + getDescription());
		presentationProperties.dump(prefix);
	}

	@Override
	public ILegendSymbolProperties getSymbolProperties(GeometryType geometryType) {
		// Builds a new wrapper around the current context on every call.
		return new DefaultLegendSymbolProperties(getGraphicsContext(geometryType));
	}
	
	@Override
	public final void accept(ILegendClassVisitor visitor) {
		// Final, so every subclass is visited as a symbol legend class.
		visitor.visitSymbolLegendClass(this);
	}
	
	public void updateSymbols(){
		presentationProperties.updateSymbols();
	}
}
