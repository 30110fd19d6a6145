package gis.gistermserver.gisfunc;

/**
 * Double linked list link element (Used ADT 'List' implementation)
 *
 */
public class DLink
{
  /*
   * Variables.
   */
  private Object element;
  private DLink  next;
  private DLink  prev;

  /*
   * Constructors.
   */
  /** Constructor
   * @param it Element
   * @param n Nachfolger
   * @param p Vorgaenger
   */
  DLink(Object it, DLink n, DLink p)  
  {
    // The two-argument constructor leaves element null, as DList uses for its header link.
    this.element = it;
    this.next = n;
    this.prev = p;
  }

  /** Constructor
   * @param n Nachfolger
   * @param p Vorgaenger
   */
  DLink(DLink n, DLink p)             
  {
    this.next = n;
    this.prev = p;
  }

  /*
   * Methods.
   */
  /**
   * @return next element
   */
  DLink next()            
  {
    return next;
  }

  /**
   * Set the next element
   * @param nextval next element
   * @return set value
   */
  DLink setNext(DLink nextval) 
  {
    // Only this side is linked; the other link's prev is not changed, so callers set both
    // directions.
    this.next = nextval;
    return nextval;
  }

  /**
   * @return previous element
   */
  DLink prev()            
  {
    return prev;
  }

  /**
   * @param prevval set previous element
   * @return set value
   */
  DLink setPrev(DLink prevval) 
  {
    this.prev = prevval;
    return prevval;
  }

  /**
   * @return returns element
   */
  Object element()            
  {
    return element;
  }

  /** 
   * @param it set element
   * @return set value
   */
  Object setElement(Object it) 
  {
    this.element = it;
    return it;
  }
}
