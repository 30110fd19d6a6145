package gis.gistermserver.gisfunc;

import java.util.Vector;

//--------------------------------------------------------------------------

/**
 * Double linked list
 *
 */
public class DList
{

  /*
   * Variables.
   */
  private DLink head;
  /**
   * head is a header link without element. curr points to the link before the current element, so
   * the current value is curr.next().element(); curr == tail means past the end.
   */
  private DLink tail;
  private DLink curr;
  private DLink temp;

  /**
   * Kept alongside the links; checklength recounts by walking them.
   */
  private int counter;

  /*
   * Constructors.
   */
  /**
   * Constructor
   */
  DList()
  {
    setup();
  }

  /**
   * Constructor
   * @param vec Add vector to List
   */
  DList( Vector vec )
  {
    setup();
    for( int i = 0; i < vec.size(); i++ )
    {
      append( vec.elementAt( i ) );
    }
  }

  /**
   * Setup the List
   */
  private void setup()
  {
    // An empty list is a single header link with head, tail and curr all on it.
    DLink link = new DLink( null, null );
    curr = link;
    head = link;
    tail = link;
    counter = 0;
  }

  //--------------------------------------------------------------------------

  /**
   * Delete all List elements
   */
  public void clear()
  {
    head.setNext( null );
    curr = tail = head;
    counter = 0;
  }

  /**
   * Inserts an object after the current position
   * @param it Object to be inserted
   */
  public void insert( Object it )
  {
    // The new element goes after curr and so becomes the current value; when curr was the tail,
    // the tail moves on.
    counter++;
    curr.setNext( new DLink( it, curr.next(), curr ) );
    if( curr.next().next() != null )
    {
      curr.next().next().setPrev( curr.next() );
    }
    if( tail == curr )
    {
      tail = tail.next();   // New tail
    }
  }

  //--------------------------------------------------------------------------

  /**
   * Appends an element to the end of the List
   * @param it element
   */
  public void append( Object it )
  {
    // Leaves curr unchanged.
    counter++;
    tail.setNext( new DLink( it, null, tail ) );
    tail = tail.next();
  }

  //--------------------------------------------------------------------------

  /**
   * @return Removes and returns the current element
   */
  public Object remove()
  {
    // Call only when isInList() is true. Removing the last element resets the list through clear,
    // which also moves curr to head.
    counter--;
    Object it = curr.next().element();
    if( counter == 0 )
    {
      clear();
    }
    else
    {
      if( curr.next().next() != null )
      {
        curr.next().next().setPrev( curr );
      }
      else
      {
        tail = curr;   // removed element was the tail
      }
      curr.setNext( curr.next().next() );
    }
    return it;
  }

  /**
   * Sets the current position to the previous position
   */
  public void prev()
  {
    if( curr != null )
    {
      // From head this gives null, since head has no predecessor.
      curr = curr.prev();
    }
  }

  /**
   * Sets the current position to how it all began
   */
  public void setFirst()
  {
    curr = head;
  }

  /**
   * Sets the current position to the end of the List
   */
  public void setLast()
  {
    curr = tail;
  }

  /**
   * Sets the current position to the next position
   */
  public void next()
  {
    if( curr != null )
    {
      curr = curr.next();
    }
  }

  /**
   * Counts the elements in the List
   * @return Laenge der Liste
   */
  public int checklength()
  {
    int count = 0;
    temp = head.next();
    while( temp != null )
    {
      count++;
      temp = temp.next();
    }
    return count;
  }

  /*
   * Other methods.
   */

  /**
   * Return the length of the List
   * @return length
   */
  public int length()
  {
    return counter; // Laenge der Liste, like checkLength ...
  }

  /**
   * Skip the current position to the pos
   * @param pos Position
   */
  public void setPos( int pos )
  {
    // Position 0 puts curr on head, making element 0 current; positions past the end leave curr on
    // the tail or null.
    curr = head;
    for( int i = 0; ( curr != null ) && ( i < pos ); i++ )
    {
      curr = curr.next();
    }
  }

  /**
   * Return the element at pos
   * @param pos Position
   * @return Object
   */
  public Object elementAt( int pos )
  {
    // curr is restored afterwards; an out-of-range position yields null.
    temp = curr;
    setPos( pos );
    Object obj = currValue();
    curr = temp;
    return obj;
  }

  //--------------------------------------------------------------------------

  /**
   * Sets the value of the element to it
   * @param it new value
   */
  public void setValue( Object it )
  {
    curr.next().setElement( it );
  }

  /**
   * @return Current value, null when out of the list
   */
  public Object currValue()
  {
    if( !isInList() )
    {
      return null;
    }
    return curr.next().element();
  }

  /**
   * @return Wert des Nachfolgers
   */
  public Object getNext()
  {
    temp = curr;
    // Treats the list as a ring: when the current element is the last one, the first element is
    // returned. Example: [a,b,c] with c current gives a.
    if( temp.next() != tail )
    {
      temp = curr;
      return temp.next().next().element();
    }
    else
    {
      temp = head;
      return temp.next().element();
    }
  }

  /**
   * @return Wert des Vorgaengers
   */
  public Object getPrev()
  {
    temp = curr;
    // Returns the element before the current one; at position 0 it wraps to the last. Example:
    // [a,b,c], setPos(0) gives c, setPos(1) gives a.
    if( temp == head )
    {
      temp = tail;
    }
    return temp.element();
  }

  /**
   * @param step Anzahl der Schritte
   * @return Wert des Nachfolgers, wenn step gleich null, liefere aktuellen Wert
   */
  public Object getNextn( int step )
  {
    temp = curr;
    if( step == 0 )
    {
      return currValue(); // aktueller Wert
    }
    for( int i = 0; i < step; i++ )
    {
      // Wraps past the tail back to the start. Example: [a,b,c] with b current: step 1 gives c,
      // step 2 gives a.
      if( temp.next() != tail )
      {
        temp = temp.next();
      }
      else
      {
        temp = head;
      }
    }
    return temp.next().element();
  }

  /**
   * @param step Anzahl der Schritte
   * @return Wert des Vorgaengers
   */
  public Object getPrevn( int step )
  {
    temp = curr;
    // Moves step-1 links back from curr, so step 0 and step 1 both return curr's own element.
    for( int i = 0; i < ( step - 1 ); i++ )
    {
      if( temp == head )
      {
        temp = tail;
      }
      temp = temp.prev();
    }
    if( temp == head )
    {
      temp = tail;
    }
    return temp.element();
  }

  //--------------------------------------------------------------------------

  /**
   * @param start Startposition
   * @param stop Endposition
   * @return vector of from to end
   */
  public Vector toVectorFromTo( int start, int stop )
  {
    Vector vec = new Vector();
    DLink saved = curr;
    // Negative positions are treated as their absolute values.
    stop = Math.abs( stop );
    start = Math.abs( start );
    if( start < stop )
    {
      if( stop > length() )
      {
        stop = length();
      }
      setPos( start );
      for( int i = start; ( i <= stop ) && isInList(); i++ )
      {
        vec.addElement( currValue() );
        next();
      }
    }
    else if( start == stop )
    {
      // Equal positions give exactly one element.
      vec.addElement( elementAt( start ) );
    }
    else if( start > stop )
    {
      setPos( start );
      // Wraps around the end. Example: length 5, start 3, stop 1: x = (5-3+1)+1 = 4, giving
      // elements 3, 4, 0, 1.
      int x = ( ( length() - start ) + 1 ) + stop;
      for( int i = 0; i < x; i++ )
      {
        vec.addElement( getNextn( i ) );
      }
    }
    curr = saved;
    return vec;
  }

  /**
   * @return Ist die Liste leer ?
   */
  public boolean isEmpty()
  {
    // Checks the links, not the counter.
    return( head.next() == null );
  }

  /**
   * @return Is curr within the List ?
   */
  public boolean isInList()
  {
    // False both past the tail and after prev() has stepped off the head.
    return( ( curr != null ) && ( curr.next() != null ) );
  }

  /**
   * For debugging only ...
   */
  public void dump()
  {
    temp = curr;
    if( isEmpty() )
    {
      System.out.println( "()" );
    }
    else
    {
      System.out.println( "( " );
      // Layout follows the first element: short strings go on one line, longer ones one per line.
      if( head.next().element().toString().length() < 3 )
      {
        setFirst();
        while( isInList() )
        {
          System.out.print( currValue() + " " );
          next();
        }
        System.out.println( ")" );
      }
      else
      {
        setFirst();
        while( isInList() )
        {
          System.out.println( currValue() + " " );
          next();
        }
        System.out.println( ")" );
      }
    }
    curr = temp;
  }

  //--------------------------------------------------------------------------

  /**
   * @return a vector containing elements of the List
   */
  public Vector toVector()
  {
    Vector vec = new Vector();
    temp = curr;
    if( isEmpty() )
    {
      // An empty list yields null, not an empty Vector.
      return null;
    }
    setFirst();
    while( isInList() )
    {
      vec.addElement( currValue() );
      next();
    }
    curr = temp;
    return vec;
  }
}
