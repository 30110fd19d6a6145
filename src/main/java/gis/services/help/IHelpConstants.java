/*
 * Holds the view id that JavaHelpProvider.showHelp switches the help window to.
 */
package gis.services.help;

public interface IHelpConstants {
  String TOC_VIEW_ID = "TOC";
}
