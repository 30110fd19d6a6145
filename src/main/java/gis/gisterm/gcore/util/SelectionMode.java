/*
 * Defines three selection modes, each of which calls the matching ISelectionModeVisitor method and
 * maps to an AddOrRemoveMode; getSelectionMode picks one from the states of the modifier keys.
 */
package gis.gisterm.gcore.util;

public abstract class SelectionMode {

	private final String name;
	
	/**
	 * The constructor is public, so subclasses other than the three constants can exist; the name
	 * is used only by toString.
	 */
	public SelectionMode(final String name) {
		this.name = name;
	}
	
	public static final SelectionMode ADD = new SelectionMode("Add") {

		@Override
		public void accept(final ISelectionModeVisitor visitor) {
			visitor.visitAdd(this);
		}

		@Override
		public AddOrRemoveMode getAddOrRemoveMode() {
			return AddOrRemoveMode.ADD;
		}
	};
	public static final SelectionMode REMOVE = new SelectionMode("Remove") {

		@Override
		public void accept(final ISelectionModeVisitor visitor) {
			visitor.visitRemove(this);
		}

		@Override
		public AddOrRemoveMode getAddOrRemoveMode() {
			return AddOrRemoveMode.REMOVE;
		}
	};
	public static final SelectionMode NORMAL = new SelectionMode("Normal") {

		@Override
		public void accept(final ISelectionModeVisitor visitor) {
			visitor.visitNormal(this);
		}

		@Override
		public AddOrRemoveMode getAddOrRemoveMode() {
			// Normal selection counts as adding, so NORMAL and ADD both return
			// AddOrRemoveMode.ADD.
			return AddOrRemoveMode.ADD;
		}
	};

	@Override
	public String toString() {
		return "SelectionMode{" + this.name + "}";
	}
	
	public abstract AddOrRemoveMode getAddOrRemoveMode();
	
	public abstract void accept(ISelectionModeVisitor visitor);
	
	/**
	 * With both keys held the result is REMOVE, and with neither it is NORMAL.
	 */
	public static SelectionMode getSelectionMode(boolean shiftDown, boolean controlDown) {
		// Shift (remove) takes precedence over control (add).
		if (shiftDown) {
			return REMOVE;
		}
		if (controlDown) {
			return ADD;
		}
		return NORMAL;
	}
}
