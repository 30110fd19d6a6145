package gis.geometry.functions;

import java.util.Vector;

/**
 * Linked list with a header node. curr points to the node before the current element, so the
 * current element is curr.next(), and the list is empty when head.next() is null.
 */
public class DList
{
	private DLink head;		// Pointer ot list header
	private DLink tail;		// Pointer to last DLink in list
	private DLink curr;		// Access to current DLink
	private DLink temp;		// temporal pointer
	private int counter; 	// list lenght

/**
 * Initializes DList
 */
	DList()
	{
		setup();
	}

	DList(Vector vec)
	{
		setup();
		for(int i=0;i<vec.size();i++)
			append(vec.elementAt(i));
	}

	/**
	 * head, tail and curr all start on one header node with a null element.
	 */
	private void setup() // Constructor support routine
	{
		DLink link = new DLink(null, null);
		curr = link;
		head = link;
		tail = link;
		counter=0;
	}

	public void clear() // Remove all eliments
	{
		head.setNext(null);  // Drop access to links
		curr = tail = head;
		counter=0;
	}

	/** Place "it" in list directly after current.
	 * Set current to point to the inserted eliment.
	 */
	public void insert(Object it)
	{
		// The new node goes after curr and curr stays put, so the new node becomes the current
		// element.
		counter++;
		curr.setNext(new DLink(it, curr.next(),curr)); // Insert it
		// The following node's back link must point at the new node, or prev() and getPrevn() skip
		// it.
		if(curr.next().next()!=null)
			curr.next().next().setPrev(curr.next());
		if (tail == curr) tail = tail.next(); // New Tail
	}

	/** Place "it" at list end */
	public void append(Object it)
	{
		counter++;
		tail.setNext(new DLink(it, null,tail)); // Add given to link of last eliment
		tail = tail.next();	// Advance tail to new last DLink
	}

	/** Remove and return current eliment.
	 *
	 * @return	the current eliment
	 *
	 * @pre	no checking for empty list
	 */
	public Object remove()
	{	Object it;
		counter--;
		it = curr.next().element(); // Remember value
		if(counter==0)
			clear();
		else
		{
			if(curr.next().next()!=null)							// There is a next eliment
				curr.next().next().setPrev(curr);
			else													// At end, move tail
				tail = curr;
			curr.setNext(curr.next().next());
		}	
		return it;
	}

	/** Move fence one step left; */
	public void prev()
	{
		if(curr != null) curr = curr.prev(); // Could be adjusted
	}

	/** Set the list position to first eliment*/
	public void setFirst(){ curr = head;}

	/** Set the list position to last eliment*/
	public void setLast(){ curr = tail;	}

	/** Move fence one step right; */
	public void next()
	{
		if(curr != null) curr = curr.next(); // Could be adjusted
	}

	public int checklength()
	{
		int count=0;
		temp = head.next();
		while(temp !=null)
		{
		  count ++ ;
		  temp=temp.next();
		}
		return count;
	}

	/**
	 * Kept by insert, append and remove. checklength() recounts by walking the links.
	 */
	public int length() {return counter;}

	/** set position of curernt */
	public void setPos(int pos)
	{
		// pos is 0-based. A pos equal to the length leaves nothing current, and a larger pos
		// leaves curr null.
		curr=head;
		for ( int i=0;curr!=null && i<pos;i++)
			curr = curr.next();
	}

	/**
	 * Restores the position afterwards. An out-of-range pos gives null.
	 */
	public Object elementAt(int pos)
	{
		temp = curr;
		setPos(pos);
		Object o=currValue();
		curr=temp;
		return o;
	}

	/** Set eliment of curernt */
	public void setValue(Object it) {curr.next().setElement(it);}

	/** @return current eliment value. */
	public Object currValue()
	{
		if(!isInList())
			return null;
		else
			return curr.next().element();
	}

	/** @return next eliment of current
	 */
	public Object getNext()
	{
		// Element after current, wrapping to the first when current is the last. There must be a
		// current element.
		temp=curr;
		if(temp.next() != tail)
		{
			temp=curr;
			return temp.next().next().element(); 
		}
		else
		{
			temp=head;
			return temp.next().element();
		}
	}


	/** @return prev eliment of current */
	public Object getPrev()
	{
		// curr already holds the previous element. At the header it wraps to the last one.
		temp = curr;
		if (temp == head) temp = tail;
		return temp.element(); // Could be adjusted
	}

	/**
	 * Steps wrap past the tail to the first element. For a,b,c with a current, n=3 gives a again.
	 */
	public Object getNextn(int n)
	{
		temp=curr;
		if(n==0)
			return this.currValue();
		for(int i=0;i<n;i++)
			if(temp.next() != tail)
				temp = temp.next(); // Could be adjusted
			else
				temp = head;
		return temp.next().element();
	}

	/**
	 * curr already sits one before current, so only n-1 steps are taken. Passing the header jumps
	 * to the tail.
	 */
	public Object getPrevn(int n)
	{
		temp = curr;
		for(int i=0;i<n-1;i++)
		{
			if (temp == head) temp = tail;
			temp = temp.prev(); // Could be adjusted
		}
		if (temp == head) temp = tail;
		return temp.element();
	}

	public Vector toVectorFromTo(int start, int stop)
	{
		Vector vec = new Vector();
		int x=0;
		DLink saved = curr;
		// Negative positions are treated as positive.
		stop=Math.abs(stop); start=Math.abs(start);
		if(start < stop)
		{
			if(stop>this.length())
				stop=this.length();
			setPos(start);
			while(isInList() && x++<=stop-start)
			{
				vec.addElement(this.currValue());
				this.next();
			}
		}
		else if(start == stop)
			vec.addElement(this.elementAt(start));
		else if(start > stop)
		{
			this.setPos(start);
			// Wraps around the end. With length 5, start 3 and stop 1, x=4 gives elements 3, 4, 0,
			// 1.
			x=this.length()-start+1+stop;
			for(int i=0;i<x;i++)
				vec.addElement(this.getNextn(i));
		}
		curr = saved;
		return vec;
	}

	/** @return	""true" if empty, "false" otherwise. */
	public boolean isEmpty() { return head.next() == null; }
	/** @return true if in list */
	public boolean isInList() { return curr!=null && curr.next()!= null;}

	public void dump()
	{
		temp=curr;
		if(this.isEmpty())
			System.out.println("()");
		else
		{
			System.out.println("( ");
			if(head.next().element().toString().length()<3)
			{
				setFirst();
				while(this.isInList())
				{
					System.out.print(this.currValue()+" ");
					next();
				}
				System.out.println(")");
			}
			else
			{
				setFirst();
				while(this.isInList())
				{
					System.out.println(this.currValue()+" ");
					next();
				}
				System.out.println(")");
			}
		}
		curr=temp;
	}

	/**
	 * An empty list gives null, not an empty Vector.
	 */
	public Vector toVector()
	{
		Vector vec = new Vector();
		temp=curr;
		if(this.isEmpty())
			return null;
		else
		{
			setFirst();
			while(this.isInList())
			{
				vec.addElement(this.currValue());
				next();
			}
		}
		curr=temp;
		return vec;
	}

}
