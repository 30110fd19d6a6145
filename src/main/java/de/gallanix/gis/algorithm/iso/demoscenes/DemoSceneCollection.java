/*
 * Holds a fixed, ordered set of twelve scene factories and hands them out by position.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

public class DemoSceneCollection {
      /**
       * Array order defines the index that reaches each factory, so Bug7DemoSceneFactory is index
       * 0 and Bug5DemoSceneFactory is index 11.
       */
      private final DemoSceneFactory[] factories = new DemoSceneFactory[]{
            new Bug7DemoSceneFactory(),
            new Bug6DemoSceneFactory(),
                  
      new StandardDemoSceneFactory(),
      new Demo1SceneFactory(),
      new Demo2SceneFactory(),
      new RandomDemoSceneFactory(),
      new Bug0SceneFactory(),
      new Bug1SceneFactory(),
      new Bug2DemoSceneFactory(),
      new Bug3DemoSceneFactory(),
      new Bug4DemoSceneFactory(),
      new Bug5DemoSceneFactory(),
      
      };

   /**
    * An index outside 0 to getFactoryCount() - 1 throws ArrayIndexOutOfBoundsException. The same
    * factory instance is returned on every call.
    */
   public DemoSceneFactory getFactory(int index) {
      return factories[index];
   }

   public int getFactoryCount() {
      return factories.length;
   }
}
