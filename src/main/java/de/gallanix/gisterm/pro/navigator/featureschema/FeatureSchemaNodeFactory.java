/*
 * Builds the navigator subtree for one feature schema: the schema is looked up by the node's id
 * name, a schema node is created, and the schema's root feature types are added recursively. Each
 * visible feature type becomes a node made by the GisFeatureNodeFactoryRegistry. Aggregate types
 * recurse into their children. Leaf types that are FeatureTypes get 'Attributes' and 'Geometric
 * Attributes' subtrees listing attribute labels, but only when the module's
 * show-additional-theme-information property is on. That same property also decides hiding and is
 * read once per feature type; the static helpers share no state.
 */
package de.gallanix.gisterm.pro.navigator.featureschema;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gisterm.pro.navigator.basic.GisNavigationNode;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.lfu.navigator.node.DefaultNavigationNode;
import de.gallanix.lfu.navigator.node.NavigationNode;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.RepresentableByNodes;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;

import net.gallanix.commons.core.util.Ensure;

public class FeatureSchemaNodeFactory extends GisTermNodeFactory {

  private final FeatureSchemaRegistry featureSchemaRegistry;

  private final GisFeatureNodeFactoryRegistry featureNodeFactoryRegistry;

  public FeatureSchemaNodeFactory(FeatureSchemaRegistry featureSchemaRegistry,
      GisFeatureNodeFactoryRegistry featureNodeFactoryRegistry, IImageRepresentationReader imageReader) {
    super(imageReader);
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    Ensure.ensureArgumentNotNull(featureNodeFactoryRegistry);
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.featureNodeFactoryRegistry = featureNodeFactoryRegistry;
  }

  @Override
  protected INavigationNode createGisTermNode(ICadenzaModel cadenzaModel, IItemNodeData nodeData)
      throws Exception {
    IFeatureSchema featureSchema = getFeatureSchema(nodeData);
    GisNavigationNode schemaNode = new GisNavigationNode(nodeData.getId(), featureSchema.getName());
    addFeatureTypeNodes(featureSchema, schemaNode, featureNodeFactoryRegistry);
    return schemaNode;
  }

  private IFeatureSchema getFeatureSchema(IItemNodeData nodeData) {
    String featureSchemaId = nodeData.getId().getIdName();
    IFeatureSchema featureSchema = featureSchemaRegistry.getFeatureSchemaById(featureSchemaId);
    // Ensure rejects a null lookup with a message naming the id, so both createGisTermNode and
    // getPrintName fail for an unknown schema instead of building a nameless node.
    Ensure.ensureNotNull("No featureschema with id " + featureSchemaId, featureSchema);
    return featureSchema;
  }

  @Override
  protected String getPrintName(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    return getFeatureSchema(nodeData).getName();
  }

  /**
   * Public so other builders can fill any NavigationNode from a schema; only root types are walked
   * here, and their descendants come through addFeatureType.
   */
  public static void addFeatureTypeNodes(IFeatureSchema schema,
      NavigationNode schemaNode, GisFeatureNodeFactoryRegistry featureSchemaNodeFactory) {
    IFeatureType[] baseFeatureTypes = schema.getRootFeatureTypes();
    for (int i = 0; i < baseFeatureTypes.length; i++) {
      addFeatureType(baseFeatureTypes[i], schemaNode, featureSchemaNodeFactory);
    }
  }

  /**
   * Plain attributes are listed first and feature-wide attributes are matched against those nodes
   * afterwards, so this order must be kept for the annotation to find anything.
   */
  private static void addAttributes(FeatureType featureType, DefaultNavigationNode node) {
    NavigationNode attribNode = addNodeTo("Attributes", node);
    addAttributes(attribNode, featureType.getAllAttributes());
    addFeatureWideAttributes(attribNode, featureType);
  }

  private static void addAttributes(NavigationNode attribNode, Enumeration attributes) {
    if (attributes != null) {
      while (attributes.hasMoreElements()) {
        RepresentableByNodes attrib = (RepresentableByNodes) attributes.nextElement();
        NavigationNode attName = addNodeTo(attrib.getDisplayName(), attribNode);
        addTextNodes(attrib.getNodeLabels(), attName);
      }
    }
  }

  private static void addChildren(IFeatureType type, NavigationNode node,
      GisFeatureNodeFactoryRegistry featureSchemaNodeFactory) {
    IFeatureType[] children = type.getChildren();
    for (int index = 0; index < children.length; index++) {
      addFeatureType(children[index], node, featureSchemaNodeFactory);
    }
  }

  private static void addFeatureType(IFeatureType type, NavigationNode parent,
      GisFeatureNodeFactoryRegistry featureSchemaNodeFactory) {
    // A hidden type is skipped together with its whole subtree.
    if (shouldBeHidden(type)) {
      return;
    }
    DefaultNavigationNode node = featureSchemaNodeFactory.createNode(type);
    parent.add(node);
    // Aggregates get only child type nodes, never attribute subtrees, even when additional
    // information is shown.
    if (type.isAggregate()) {
      addChildren(type, node, featureSchemaNodeFactory);
    } else {
      if (GIStermModule.getInstance().getProperties().isShowAdditionalThemeInformation()) {
        // Attribute details need the concrete FeatureType API; other IFeatureType implementations
        // get a bare node.
        if (type instanceof FeatureType) {
          FeatureType gisAdapterType = (FeatureType) type;
          addAttributes(gisAdapterType, node);
          addGeometricAttributes(gisAdapterType, node);
        }
      }
    }
  }

  /**
   * For each feature-wide attribute, every child of attribNode whose user object prints as the
   * attribute name is annotated; several matches are each annotated, and no match adds nothing.
   */
  static private void addFeatureWideAttributes(NavigationNode attribNode, FeatureType featureType) {
    Enumeration attributes = featureType.getAllFeatureWideAttributes();
    if (attributes != null) {
      while (attributes.hasMoreElements()) {
        Attribute attribute = (Attribute) attributes.nextElement();
        String name = attribute.getName();
        Enumeration children = attribNode.children();
        while (children.hasMoreElements()) {
          DefaultNavigationNode node = (DefaultNavigationNode) children.nextElement();
          Object userObject = node.getUserObject();
          // The matching node's second child must carry a String user object, which gets '
          // (featurewide)' appended, and a 'Value : ...' node is then added to the matching node.
          if (userObject != null && userObject.toString().equals(name)) {
            // this node has the same name as the attribute
            // => annotate the Type
            Object type = ((DefaultNavigationNode) node.getChildAt(1)).getUserObject();
            ((DefaultNavigationNode) node.getChildAt(1))
                .setUserObject(((String) type) + " (featurewide)");
            // and a Value node
            addNodeTo("Value : " + attribute.getValue(), node);
          }
        }
      }
    }
  }

  private static void addGeometricAttributes(FeatureType featureType, DefaultNavigationNode node) {
    NavigationNode geoAttrib = addNodeTo("Geometric Attributes", node);
    addAttributes(geoAttrib, featureType.getAllGeometryAttributeMetaData());
    addFeatureWideAttributes(geoAttrib, featureType);
  }

  private static NavigationNode addNodeTo(String description, NavigationNode node) {
    return addNodeTo(description, node, true);

  }

  private static NavigationNode addNodeTo(String description, NavigationNode node,
      boolean allowsChildren) {
    // Child ids join the parent id name and the label with no separator: parent id '12' and label
    // 'Attributes' give '12Attributes', so same-label siblings share an id.
    NavigationNode newNode = new GisNavigationNode(new NodeId(node.getNodeID().getIdName()
        + description), description);
    // Label leaves from addTextNodes pass false; section and attribute nodes pass true.
    newNode.setAllowsChildren(allowsChildren);
    node.add((MutableTreeNode) newNode);
    return newNode;
  }

  private static void addTextNodes(String[] descriptions, NavigationNode parent) {
    for (int i = 0; i < descriptions.length; i++) {
      addNodeTo(descriptions[i], parent, false);
    }
  }

  /**
   * Hidden only when the property is off and isOacTheme is true, e.g. property off and isOacTheme
   * true gives true; with the property on, every type is shown.
   */
  private static boolean shouldBeHidden(IFeatureType type) {
    return !GIStermModule.getInstance().getProperties().isShowAdditionalThemeInformation()
        && type.isOacTheme();
  }

  @Override
  protected Icon getIcon() {
    return null;
  }

  @Override
  protected boolean isAllowsChildren() {
    // Schema nodes always accept children because feature type nodes are added beneath them.
    return true;
  }

}
