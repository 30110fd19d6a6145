package gis.gisterm.gcore.util;

/**
 * One method per SelectionMode constant. A new mode needs a new method here and in every
 * implementation.
 */
public interface ISelectionModeVisitor {
	/**
	 * This method is called if addMode is active.
	 * @param addMode 
	 */
	void visitAdd(SelectionMode addMode);
	/**
	 * This method is called if removeMode is active.
	 * @param removeMode 
	 */
	void visitRemove(SelectionMode removeMode);
	/**
	 * This method is called if normal mode is active.
	 * @param normalMode 
	 */
	void visitNormal(SelectionMode normalMode);
}
