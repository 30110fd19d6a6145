/*
 * Legend class whose classification is a numeric interval held in a DoubleIntervalClass.
 * Constructors take the bounds as strings, as a ready DoubleInterval, or as doubles, and the
 * double form maps sentinel bounds to one-sided or single-value intervals. Cloning reassigns the
 * classification reference, and equality adds a comparison of the classification classes.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.cadenza.classification.classes.DoubleIntervalClass;
import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.cadenza.classification.util.DecimalIntervalFormatter;
import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;

import java.awt.Color;
import java.text.DecimalFormat;

public class LegendClassInterval extends LegendClass {

	/**
	 * Named values for the leftClosed and rightClosed flags: true means closed and false means
	 * open.
	 */
	public static final boolean RIGHTCLOSED = true;
	public static final boolean LEFTCLOSED = true;
	public static final boolean LEFTOPENED = false;
	public static final boolean RIGHTOPENED = false;

	private DoubleIntervalClass classificationClass;


	public LegendClassInterval(int id, String name, String descr, Color col, int markerSymbolID,
			int lineSymbolID, int fillSymbolID, String intervalLeft, String intervalRight,
			boolean leftClosed, boolean rightClosed) {
		super(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID);
		// Double.parseDouble throws NumberFormatException on non-numeric text and
		// NullPointerException on null, after the superclass constructor has already run.
		DoubleInterval interval = new DoubleInterval(Double.parseDouble(intervalLeft),
				Double.parseDouble(intervalRight), leftClosed, rightClosed);
		classificationClass = new DoubleIntervalClass(interval);
	}


	public LegendClassInterval(int id, String name, String descr, Color col, int markerSymbolID,
			int lineSymbolID, int fillSymbolID, DoubleInterval interval, int classSymbolSize) {
		super(id, name, descr, col, markerSymbolID, lineSymbolID, fillSymbolID, classSymbolSize);
		classificationClass = new DoubleIntervalClass(interval);
	}


	public LegendClassInterval(DoubleInterval interval) {
		// Placeholder class: every ID is -1, the name is empty and the colour is null.
		super(UNDEFINED_ID, "", "nodescr", null, UNDEFINED_ID, UNDEFINED_ID, UNDEFINED_ID);
		classificationClass = new DoubleIntervalClass(interval);
	}
	

	public LegendClassInterval(String name, DoubleInterval interval) {
		this(interval);
		// Overwrites the empty name set by the delegated constructor.
		setName(name);
	}

	public LegendClassInterval(double intervalLeft, double intervalRight,
			boolean leftClosed, boolean rightClosed) {
		this(createDoubleInterval(intervalLeft, intervalRight, leftClosed, rightClosed));
	}

	
	private static DoubleInterval createDoubleInterval(double leftValue,
			double rightValue, boolean leftClosed, boolean rightClosed) {
		// A right bound of Double.MAX_VALUE means unbounded above, and rightClosed is ignored: (5,
		// MAX_VALUE, true, false) becomes "greater or equal 5". This check runs first, so
		// (MIN_VALUE, MAX_VALUE) also lands here.
		if (rightValue == Double.MAX_VALUE) {
			if (leftClosed) {
				return new DoubleInterval(leftValue, IntervalType.GREATER_OR_EQUAL_THAN);
			}
			else {
				return new DoubleInterval(leftValue, IntervalType.GREATER_THAN);
			}

		}
		else if (leftValue == Double.MIN_VALUE) {
			if (rightClosed) {
				return new DoubleInterval(rightValue, IntervalType.LESS_OR_EQUAL_THAN);
			}
			else {
				return new DoubleInterval(rightValue, IntervalType.LESS_THAN);
			}
		}
		else if (leftValue == rightValue) {
			if (rightClosed && leftClosed) {
				return new DoubleInterval(leftValue, IntervalType.EQUAL);
			}
			else if (!rightClosed && !leftClosed) {
				return new DoubleInterval(leftValue, IntervalType.NOT_EQUAL);
			}
			else {
				return new DoubleInterval(leftValue, IntervalType.EQUAL);
			}
		}
		else {
			return new DoubleInterval(leftValue, rightValue, leftClosed, rightClosed);
		}
	}


	public void updateNameToFormat(DecimalFormat decimalFormat) {
		// Replaces any earlier name with the interval's text in the given number format.
		setName(DecimalIntervalFormatter.toFormattedString(classificationClass.getDoubleInterval(), decimalFormat));		
	}

	public Object clone() {
		LegendClassInterval clone = (LegendClassInterval) super.clone();
		// Reassigned so that the clone does not share the original's classification object
		// reference.
		clone.classificationClass = classificationClass.clone();
		return clone;
	}


	public LegendClass getClone() {
		return (LegendClass) clone();
	}


	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		// super.equals only guarantees a LegendClass, so the subtype is checked before the cast.
		if (!(obj instanceof LegendClassInterval)) {
			return false;
		}
		LegendClassInterval other = (LegendClassInterval) obj;
		return classificationClass.equals(other.classificationClass);
	}

	public DoubleInterval getDoubleInterval() {
		return classificationClass.getDoubleInterval();
	}


	public void setDoubleInterval(DoubleInterval doubleInterval) {
		classificationClass.setDoubleInterval(doubleInterval);
	}

	public void dump(String left) {
		System.out.println(left + "Interval");
		System.out.println(left + "    {");
		super.dump(left + "    ");
		System.out.println(left + classificationClass.getDoubleInterval().toString());
		System.out.println(left + "    }");
	}
	
	@Override
	public IClassificationClass getClassificationClass() {
		return classificationClass;
	}
}
