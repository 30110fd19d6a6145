/*
 * A development module that registers a node factory for demo feature types and adds a
 * "FeatureSchema" debug menu. The menu has one action, which adds a demo feature schema to the
 * registry. Registration happens while the debug menu is built, so the factory is already in place
 * before any demo schema can be added through the menu.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.navigator.NodeId;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gisterm.pro.development.AbstractGisTermProDevelopmentModule;
import de.gallanix.gisterm.pro.navigator.featureschema.AbstractGisFeatureNode;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.gisterm.pro.navigator.featureschema.IGisFeatureNodeFactory;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gistermserver.abstraction.featureschema.DemoFeatureSchema;
import gis.gistermserver.abstraction.featureschema.DemoFeatureType;

import java.awt.Component;

import javax.swing.JMenu;

import net.gallanix.commons.swing.action.SmartAction;

public class FeatureSchemaDevelopmentModule extends AbstractGisTermProDevelopmentModule {

  @Override
  protected JMenu createDebugMenu(final IGisTerm gisTerm, IProInitializationContext<Object> initializationContext) {
    GisFeatureNodeFactoryRegistry factoryRegistry = gisTerm.getGisTermProModuleObject().getFeatureNodeFactoryRegistry();

    // Every demo feature type gets a node whose provider returns that same type. Each node carries
    // the fixed id "bla", so all demo nodes share one id value.
    factoryRegistry.addFeatureNodeFactory(DemoFeatureType.TYPE, new IGisFeatureNodeFactory<DemoFeatureType>() {

      @Override
      public AbstractGisFeatureNode<DemoFeatureType> createNode(final DemoFeatureType featureType) {

        IFeatureTypeProvider<DemoFeatureType> provider = new IFeatureTypeProvider<DemoFeatureType>() {
          @Override
          public DemoFeatureType getRequiredFeatureType() {
            return featureType;
          }
        };

        return new AbstractGisFeatureNode<DemoFeatureType>(new NodeId("bla"), provider) {
          
        };
        
      }
    });

    JMenu menu = new JMenu("FeatureSchema");
    menu.add(new SmartAction("Add simple Schema") {

      @Override
      protected void execute(Component parentComponent) {

        // The registry is looked up each time the action runs, not when the menu is built.
        FeatureSchemaRegistry schemaRegistry = gisTerm.getGisTermProModuleObject().getGisTermModuleObject().getRegistries().getFeatureSchemaRegistry();

        // Each click adds another new demo schema built on this registry.
        schemaRegistry.addFeatureSchema(new DemoFeatureSchema(schemaRegistry));

      }
    });
    return menu;
  }

  public IModuleDescription getModuleDescription() {
    return new FeatureSchemaDevelopmentModuleDescription();
  }
}
