/*
 * Holds the graphical legend settings of a spatial content: the LegendType in force and the data
 * each type can use, such as an LML file path, attribute names for dynamic key-value or interval
 * legends, a specific Legend, a style and aggregations of signature and gradient styles.
 * getPrecondition reads the current type through an ILegendTypeVisitor and turns it into attribute
 * checks on the root table. Most fields start at usable defaults, but the path, the class count
 * and the two aggregations stay null until they are set.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.template.precondition.AttributeExistsPrecondition;
import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.gis.gisterm.map.layer.feature.classification.DynamicLegendStyle;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;

import gis.gisterm.dialog.maplayer.gradient.GradientAggregation;
import gis.gisterm.gcore.GraphicsContext;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;

import java.io.Serializable;
import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class GraphicalLegendOptions implements Serializable {

  /**
   * Builds a Legend whose classified part uses ClassificationType.NONE with single-symbol classes
   * made from a new GraphicsContext and an empty name; the field initializer below runs it once
   * per instance.
   */
  private static Legend createDefaultLegend() {
    final Legend legend = new Legend();
    legend.getClassifiedLegend().setClassificationLegendClasses(
      ClassificationType.NONE,
      GisClassificationClassesFactory.createSingleSymbolLegendClasses(
        new GraphicsContext(),
        ""));
    return legend;
  }

  private IPrintNamedFilePath lmlFilePath;
  private String dynamicKeyValuesAttributeName = "";
  /**
   * Built per instance, so setSpecificLegend replaces only this object's legend.
   */
  private Legend legend = createDefaultLegend();
  private LegendType legendType = LegendType.NONE;
  private DynamicLegendStyle dynamicLegendStyle = DynamicLegendStyle.NORMAL;

  private String dynamicIntervalAttributeName = "";
  /**
   * Has no default and stays null until setIntervalClassCount is called; Objects.hash in hashCode
   * accepts the null.
   */
  private Integer intervalClassCount;

  private SignatureTypeAggregation signatureTypeAggregation;
  private GradientAggregation gradientAggregation;

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof GraphicalLegendOptions)) {
      return false;
    }

    final GraphicalLegendOptions other = (GraphicalLegendOptions) obj;
    // LegendType is compared by identity, which still holds after serialization because
    // LegendType.readResolve returns the registered constant.
    return
      ObjectUtilities.equals(lmlFilePath, other.lmlFilePath) &&
      ObjectUtilities.equals(legend, other.legend) &&
      ObjectUtilities.equals(dynamicKeyValuesAttributeName, other.dynamicKeyValuesAttributeName) &&
      legendType == other.legendType &&
      dynamicLegendStyle == other.dynamicLegendStyle &&
      ObjectUtilities.equals(intervalClassCount, other.intervalClassCount) &&
      ObjectUtilities.equals(dynamicIntervalAttributeName, other.dynamicIntervalAttributeName);
  }

  @Override
  public int hashCode() {
    // Hashes only fields that equals also compares, so equal options always get equal hashes;
    // lmlFilePath and the legend are left out of the hash.
    return Objects.hash(
      dynamicKeyValuesAttributeName,
      legendType,
      dynamicLegendStyle,
      intervalClassCount,
      dynamicIntervalAttributeName);
  }

  public LegendType getType() {
    return legendType;
  }

  public void setType(LegendType type) {
    Ensure.ensureArgumentNotNull(type);
    this.legendType = type;
  }

  public void setLmlFilePath(IPrintNamedFilePath lmlFilePath) {
    this.lmlFilePath = lmlFilePath;
  }

  public IPrintNamedFilePath getLmlFilePath() {
    return lmlFilePath;
  }

  public void setDynamicKeyValuesAttributeName(String dynamicKeyValuesAttributeName) {
    this.dynamicKeyValuesAttributeName = dynamicKeyValuesAttributeName;
  }

  public String getDynamicKeyValuesAttributeName() {
    return dynamicKeyValuesAttributeName;
  }

  public String getDynamicIntervalAttributeName() {
    return dynamicIntervalAttributeName;
  }

  public void setDynamicIntervalAttributeName(String dynamicIntervalAttributeName) {
    this.dynamicIntervalAttributeName = dynamicIntervalAttributeName;
  }

  public void setIntervalClassCount(Integer intervalClassCount) {
    this.intervalClassCount = intervalClassCount;
  }

  public Integer getIntervalClassCount() {
    return intervalClassCount;
  }

  public void setGradientAggregation(GradientAggregation gradientAggregation) {
    this.gradientAggregation = gradientAggregation;
  }

  public GradientAggregation getGradientAggregation() {
    return gradientAggregation;
  }

  public SignatureTypeAggregation getSignatureTypeAggregation() {
    return signatureTypeAggregation;
  }

  public void setSignatureTypeAggregation(SignatureTypeAggregation signatureTypeAggregation) {
    this.signatureTypeAggregation = signatureTypeAggregation;
  }

  public Legend getSpecificLegend() {
    return legend;
  }

  public void setSpecificLegend(Legend legend) {
    Ensure.ensureArgumentNotNull(legend);
    this.legend = legend;
  }

  public DynamicLegendStyle getDynamicLegendStyle() {
    return dynamicLegendStyle;
  }

  public void setDynamicLegendStyle(DynamicLegendStyle dynamicLegendStyle) {
    Ensure.ensureArgumentNotNull(dynamicLegendStyle);
    this.dynamicLegendStyle = dynamicLegendStyle;
  }

  /**
   * Builds a new composite on each call, so the checks follow the type and attribute names as they
   * are when the call is made.
   */
  public ITemplatePrecondition getPrecondition() {
    final CompositePrecondition precondition = new CompositePrecondition();
    // Only the two dynamic types add a check; LML, NONE and SPECIFIC leave the composite empty.
    // For example, with DYNAMIC_INTERVAL and the interval attribute name population, the result
    // holds one check for population under the root key, and the key-values name is ignored.
    getType().accept(new ILegendTypeVisitor() {

      @Override
      public void visitLml(LegendType type) {
        // No precondition.
      }

      @Override
      public void visitNone(LegendType type) {
        // No precondition.
      }

      @Override
      public void visitDynamicKeyValues(LegendType type) {
        // The name is read through the getter while accept runs, that is, inside this
        // getPrecondition call.
        precondition.add(new AttributeExistsPrecondition(
          TableResultMap.ROOT_KEY,
          getDynamicKeyValuesAttributeName()));
      }

      @Override
      public void visitDynamicInterval(LegendType type) {
        precondition.add(new AttributeExistsPrecondition(
          TableResultMap.ROOT_KEY,
          getDynamicIntervalAttributeName()));
      }

      @Override
      public void visitSpecific(LegendType type) {
        // No precondition.
      }
    });
    return precondition;
  }
}
