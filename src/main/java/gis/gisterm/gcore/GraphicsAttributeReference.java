package gis.gisterm.gcore;

import java.io.Serializable;

/**
 * class to encapsulate reference for Signature properties.
 */
public abstract class GraphicsAttributeReference< T extends Object > implements Serializable {

	private T value;

	public GraphicsAttributeReference( final T value ) {
		// Goes through setValue so that beforeSetValue also sees the initial value. This runs
		// before any subclass constructor body has run.
		this.setValue( value );
	}

	public T getValue() {
		return this.value;
	}

	public void setValue( final T value ) {
		this.beforeSetValue( value );
		this.value = value;
	}

	/**
	 * check for other value
	 */
	protected abstract void beforeSetValue( final T newValue );

}
