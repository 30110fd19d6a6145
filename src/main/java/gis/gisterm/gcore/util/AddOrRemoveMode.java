/*
 * Defines two fixed modes, ADD and REMOVE, each answering isAdd; the private constructor limits
 * the instances to these two, so they can be compared by identity.
 */
package gis.gisterm.gcore.util;

/**
 * Class to distinguish between add and remove mode.
 * 
 */
public abstract class AddOrRemoveMode {

	private final String name;

	public final static AddOrRemoveMode ADD = new AddOrRemoveMode("add") {

		@Override
		public boolean isAdd() {
			return true;
		}
	};

	public final static AddOrRemoveMode REMOVE = new AddOrRemoveMode("remove") {

		@Override
		public boolean isAdd() {
			return false;
		}
	};

	private AddOrRemoveMode(final String name) {
		this.name = name;
	}

	public abstract boolean isAdd();

	@Override
	public String toString() {
		return "AddOrRemoveMode{" + this.name + "}";
	}

}
