/*
 * Supplies the built-in list of gradients offered for classification. The static factory builds a
 * new set on each call and fills it in a fixed order with 24 named GradientAggregation entries:
 * three-colour start/middle/end gradients, two-colour start/end gradients and one random-colour
 * gradient. It marks the first entry as the previous gradient. getGradients returns the internal
 * list itself, so callers see the insertion order and share one mutable collection.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.gradient;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.dialog.maplayer.gradient.GraphicalPropertyGradient;
import gis.gisterm.dialog.maplayer.gradient.color.RandomColorGradient;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

public class DefaultGradientSet {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();
  /**
   * ArrayList keeps the insertion order of the factory, which is the order the entries are listed
   * in.
   */
  private final Collection<GraphicalPropertyGradient> gradients = new ArrayList<GraphicalPropertyGradient>();
  /**
   * Set only by the factory; an instance made through the protected constructor keeps it null.
   */
  private GradientAggregation previousGradient;

  protected DefaultGradientSet() {
  }

  public static DefaultGradientSet createDefaultGradientSet() {

    final DefaultGradientSet set = new DefaultGradientSet();

    // This first entry is the same object that is added to the list and returned by
    // getPreviouseGradient.
    final GradientAggregation previousGradient = new GradientAggregation(Color.black, Color.red, Color.yellow,
        resources.getString("M558")); //$NON-NLS-1$
    set.add(previousGradient);
    set.setPreviousGradient(previousGradient);
    // The second entry is the only one built from a RandomColorGradient instead of fixed colours.
    set.add(new GradientAggregation(new RandomColorGradient(30), GIStermResources.getInstance().getString("M559"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.yellow, Color.green, Color.cyan, GIStermResources.getInstance().getString(
        "M560"))); //$NON-NLS-1$

    // From here through the black-to-white entry, each gradient runs from a start colour to an end
    // colour with no middle colour.
    set.add(new GradientAggregation(new Color(125, 0, 0), new Color(255, 0, 0), GIStermResources.getInstance()
        .getString("M561"))); //$NON-NLS-1$

    set.add(new GradientAggregation(new Color(255, 100, 0), new Color(255, 200, 150), GIStermResources.getInstance()
        .getString("M562"))); //$NON-NLS-1$

    set.add(new GradientAggregation(new Color(255, 255, 0), new Color(255, 255, 200), GIStermResources.getInstance()
        .getString("M563"))); //$NON-NLS-1$

    set.add(new GradientAggregation(new Color(0, 125, 0), new Color(0, 255, 0), GIStermResources.getInstance().getString(
        "M564"))); //$NON-NLS-1$

    set.add(new GradientAggregation(new Color(0, 255, 255), new Color(200, 255, 255), GIStermResources.getInstance()
        .getString("M565"))); //$NON-NLS-1$

    set.add(new GradientAggregation(new Color(0, 0, 125), new Color(0, 0, 255), GIStermResources.getInstance().getString(
        "M566"))); //$NON-NLS-1$
    set.add(new GradientAggregation(new Color(180, 0, 245), new Color(230, 200, 245), GIStermResources
        .getInstance().getString("M567"))); //$NON-NLS-1$
    set.add(new GradientAggregation(new Color(0, 0, 0), new Color(255, 255, 255), GIStermResources.getInstance()
        .getString("M568"))); //$NON-NLS-1$

    // From here to the end, each entry again has a start, middle and end colour.
    set.add(new GradientAggregation(Color.blue, Color.white, Color.orange, GIStermResources.getInstance()
        .getString("M569"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.gray, Color.white, Color.red, GIStermResources.getInstance().getString(
        "M570"))); //$NON-NLS-1$
    set.add(new GradientAggregation(new Color(230, 200, 245), Color.white, Color.orange, GIStermResources
        .getInstance().getString("M571"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.green, Color.white, Color.red, GIStermResources.getInstance().getString(
        "M572"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.green, Color.white, Color.orange, GIStermResources.getInstance().getString(
        "M573"))); //$NON-NLS-1$
    set.add(new GradientAggregation(new Color(230, 150, 110), Color.white, new Color(15, 155, 135),
        GIStermResources.getInstance().getString("M574"))); //$NON-NLS-1$
    // An alpha of 255 is fully opaque, the same as the three-argument Color constructor gives.
    set.add(new GradientAggregation(new Color(230, 200, 245, 255), Color.white, Color.green, GIStermResources
        .getInstance().getString("M575"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.cyan, Color.white, Color.red, GIStermResources.getInstance().getString(
        "M576"))); //$NON-NLS-1$
    set.add(new GradientAggregation(new Color(153, 255, 153, 255), new Color(255, 153, 153, 255), new Color(153,
        0, 153, 255), GIStermResources.getInstance().getString("M577"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.yellow, Color.orange, Color.red, GIStermResources.getInstance()
        .getString("M578"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.red, new Color(230, 200, 245, 255), Color.blue, GIStermResources
        .getInstance().getString("M579"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.green, Color.cyan, Color.blue, GIStermResources.getInstance()
        .getString("M580"))); //$NON-NLS-1$
    set.add(new GradientAggregation(Color.yellow, Color.green, Color.blue, GIStermResources.getInstance()
        .getString("M581"))); //$NON-NLS-1$
    // The set holds 24 entries, one for each resource key from M558 to M581.
    return set;
  }

  private void setPreviousGradient(GradientAggregation previousGradient) {
    this.previousGradient = previousGradient;
  }

  public GradientAggregation getPreviouseGradient() {
    return previousGradient;
  }

  private void add(GraphicalPropertyGradient gradient) {
    gradients.add(gradient);
  }

  /**
   * Returns the internal list, not a copy.
   */
  public Collection<GraphicalPropertyGradient> getGradients() {
    return gradients;
  }
}
