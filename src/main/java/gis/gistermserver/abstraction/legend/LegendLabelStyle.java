/*
 * Mutable label style made of colour, font and visibility, defaulting to black, italic 12-point
 * TimesRoman, hidden. Cloning uses Object.clone, so a clone shares the Color and Font instances.
 * Equality and hashing use all three properties.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.lib.gui.text.ColoredText;
import de.gallanix.lib.gui.text.IColoredFont;
import de.gallanix.lib.gui.text.IColoredText;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.ObjectUtilities;

public class LegendLabelStyle implements IColoredFont, Cloneable, Serializable {
	
	private Color color = Color.black;
	private Font font = new Font("TimesRoman", Font.ITALIC, 12);
	private boolean visible = false;
		
	@Override
	public Object clone() {
			try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Object.clone throws CloneNotSupportedException only for classes lacking Cloneable,
			// which this class implements.
			throw new UnreachableCodeReachedException(e);
		} 
	}
	
	@Override
	public Color getColor() {
		return color;
	}
	 
	@Override
	public Font getFont() {
		return font;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void setFont(Font font) {
		this.font = font;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof LegendLabelStyle)) {
			return false;
		}
		LegendLabelStyle other = (LegendLabelStyle) object;
		return ObjectUtilities.equals(getFont(), other.getFont())
				&& ObjectUtilities.equals(getColor(), other.getColor())
				&& other.isVisible() == isVisible();
	}

	@Override
	public int hashCode() {
		// Sums the hashes of the same three properties that equals compares, so equal styles get
		// equal hashes.
		return getColor().hashCode() + getFont().hashCode()
				+ ObjectUtilities.getHashCode(isVisible());
	}

	@Override
	public IColoredText createColoredText(String labelAttribute) {
		return new ColoredText(labelAttribute, getFont(), getColor());
	}

	public void adjustTo(LegendLabelStyle text) {
		// Copies font, colour and visibility from another label style.
		setFont(text.getFont());
		setColor(text.getColor());
		setVisible(text.isVisible());
	}

	@Override
	public void adjustTo(IColoredFont coloredFont) {
		// Chosen by overload resolution whenever the argument's static type is IColoredFont, even
		// if it holds a LegendLabelStyle; visibility then stays unchanged.
		setFont(coloredFont.getFont());
		setColor(coloredFont.getColor());
	}
}
