/*
 * Ordered list of GetMap image types, with a default of PNG then GIF. Equality compares the lists
 * element by element, so order and duplicates matter.
 */
package de.gallanix.gis.gisterm.map.layer;

import gis.services.persistence.layer.getmap.GetMapImageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetMapOutputFormatList implements Cloneable {

  public static GetMapOutputFormatList createDefaultList() {
    final GetMapOutputFormatList list = new GetMapOutputFormatList();
    list.addImageType(GetMapImageType.PNG);
    list.addImageType(GetMapImageType.GIF);
    return list;
  }

  /**
   * Backing list; addImageType appends and accepts duplicates.
   */
  private final List<GetMapImageType> imageTypes = new ArrayList<GetMapImageType>();

  public GetMapImageType[] getImageTypes() {
    // Returns a new array, so callers cannot change the list through it.
    return imageTypes.toArray(new GetMapImageType[imageTypes.size()]);
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof GetMapOutputFormatList)) {
      return false;
    }
    GetMapOutputFormatList other = (GetMapOutputFormatList) obj;
    return imageTypes.equals(other.imageTypes);
  }

  public final void addImageType(GetMapImageType imageType) {
    imageTypes.add(imageType);
  }

  public final boolean contains(GetMapImageType element) {
    return imageTypes.contains(element);
  }

  @Override
  public final GetMapOutputFormatList clone() {
    // Copies by building a fresh instance and filling it with this list's types, so the two lists
    // never share storage.
    final GetMapOutputFormatList clone = new GetMapOutputFormatList();
    clone.setAll(getImageTypes());
    return clone;
  }

  public final void setAll(GetMapImageType... allImageTypes) {
    // Clears first, so the call replaces the contents rather than appending to them.
    imageTypes.clear();
    imageTypes.addAll(Arrays.asList(allImageTypes));
  }
}
