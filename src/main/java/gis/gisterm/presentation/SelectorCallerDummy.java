package gis.gisterm.presentation;

/**
 * dummy, which prints in console
 *
 */
public class SelectorCallerDummy extends SelectorCaller {
	public boolean callSelector() {
		// Only prints to the console and always reports success.
		System.out.println("SelectorCallerDummy: Call "+userVisibleLabel);
		return true;
	}
}
