package in.ac.lorretix.cfilt.cpost.stemmer;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds one analysis of a word: its root, paradigm, category, ultimately deleted character and
 * stripped suffixes. Ordering follows the toString text, not the field-by-field rule used by
 * equals.
 */
public class StemmerRuleResult implements Comparable, Serializable {

	private static final long serialVersionUID = -158865165318986691L;
	String root = "";
    String paradigm = "";
    String category = "";
    String ultimateDeletion = "";
    LinkedList<String> suffixList = null;

    /* Returns ultimate deleted character (UDC) */
    public String getUltimateDeletion() {
		return ultimateDeletion;
	}

    /* Set ultimate deleted character (UDC) */
	public void setUltimateDeletion(String ultimateDeletion) {
		this.ultimateDeletion = ultimateDeletion;
	}

    /**
     * @return paradigm
     */
	public String getParadigm() {
		return paradigm;
	}
	
	/**
	 * sets paradigm
	 * 
	 * @param paradigm
	 */
	public void setParadigm(String paradigm) {
		this.paradigm = paradigm;
	}
	
	/**
	 * @return root
	 */
	public String getRoot() {
		return root;
	}
	
	/**
	 * sets root
	 * 
	 * @param root
	 */
	public void setRoot(String root) {
		this.root = root;
	}
	
	/** returns suffix list
	 * 
	 * @return suffixList
	 */
	public LinkedList<String> getSuffixList() {
		return suffixList;
	}
	
	/**
	 * sets suffix list
	 * 
	 * @param suffixList
	 */
	public void setSuffixList(LinkedList<String> suffixList) {
		this.suffixList = suffixList;
	}
	
	/**
	 * returns the category
	 * 
	 * @return String category
	 */
	public String getCategory() {
		return category;
	}
	
	/**
	 * @param category
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * Adds a suffix to the suffix list
	 * 
	 * @param suffix
	 */
	public void addSuffix(String suffix) {
		// Prepends, so a suffix added later appears first.
		suffixList.addFirst(suffix);
	}

	/**
	 * Constructor
	 * 
	 * @param root
	 * @param paradigm
	 * @param ultimateDeleted
	 * @param suffixList
	 */
	public StemmerRuleResult(String root, String paradigm, String ultimateDeleted, LinkedList<String> suffixList) {
		// The list is stored, not copied, so later addSuffix calls also change the caller's list.
		this.root = root;
		this.paradigm = paradigm;
		this.ultimateDeletion = ultimateDeleted;
		this.suffixList = suffixList;
	}

	/**
	 * constructor
	 * 
	 * @param root
	 * @param paradigm
	 * @param category
	 * @param ultimateDeleted
	 * @param suffix
	 */
	public StemmerRuleResult(String root, String paradigm, String category, String ultimateDeleted, String suffix) {
		this.root = root;
		this.paradigm = paradigm;
		this.category = category;
		this.ultimateDeletion = ultimateDeleted;
		// The single suffix may be empty. getSuffixSize does not count a lone empty suffix.
		this.suffixList = new LinkedList<String>();
		this.suffixList.add(suffix);
	}

	/**
	 * constructor
	 * 
	 * @param root
	 * @param paradigm
	 * @param category
	 * @param ultimateDeleted
	 * @param suffixList
	 */
	public StemmerRuleResult(String root, String paradigm, String category, String ultimateDeleted, LinkedList<String> suffixList) {
		this.root = root;
		this.paradigm = paradigm;
		this.category = category;
		this.ultimateDeletion = ultimateDeleted;
		this.suffixList = suffixList;
	}

	/**
	 * converts this object to a string
	 * 
	 * @return String representation of this object
	 */
	public String toString() {
		String retVal = "Root : " + root + " Paradigm : " + paradigm + " Category : " + category + " ultimateDeletion : " + 
			ultimateDeletion + " Suffixes : ";
		if(suffixList != null) {
			Iterator <String> suffixListIter = suffixList.iterator();
			while(suffixListIter.hasNext()) {
				retVal += (suffixListIter.next() + "#");	
			}
		}
		// Drops the trailing '#'. With no suffixes, it drops the space after "Suffixes :" instead.
		retVal = retVal.substring(0, retVal.length() - 1);
		return (retVal);
	}
	
	/**
	 * Return total number of suffixes present
	 * 
	 * @return
	 */
	public int getSuffixSize() {
		// Counts the stripped suffixes plus one for a nonempty ultimate deletion. A list holding
		// only "" counts as zero. For example, [""] with deletion "a" gives 1, and ["x","y"] with
		// deletion "" gives 2.
		if(suffixList == null)
			return 0;
		
		int retVal = suffixList.size();
		if((1 == suffixList.size()) && ("".equals(suffixList.element()))) 	
			retVal--;
		if (!"".equals(ultimateDeletion))
			retVal++;
		
		return retVal;
	}
	
	/**
	 * Return true if the current object is equal to the object o
	 * 
	 * @param o
	 * 
	 * @return
	 */
	public boolean equals(Object o)
    {
        if (this == o) return(true);
          if (!(o instanceof StemmerRuleResult))
        	  return(false);
        StemmerRuleResult that = (StemmerRuleResult) o;

        {
            // Category may be null on either side. Paradigm, root and ultimate deletion are
            // compared directly.
            if (!this.paradigm.equals(that.paradigm) ||
            	!this.root.equals(that.root) ||
            	!this.ultimateDeletion.equals(that.ultimateDeletion) ||
            	!((category == null && that.category == null) || 
               	((category != null) && (category.equals(that.category)))) ||
               	!this.suffixList.equals(that.suffixList)
            	)
            {
                return(false);
            }
        }

        return(true);
    }

    public int compareTo(Object o) {
    	// Compares the full text form, so results sort by root first, then by paradigm.
    	return toString().compareTo(o.toString());
    }

	public static void main(String[] args) {

        // addFirst reverses insertion order, so this prints Kale, Vinod, Asha.
        LinkedList<String> test = new LinkedList<String>();
        test.addFirst("Asha");
        test.addFirst("Vinod");
        test.addFirst("Kale");
        
		Iterator<String> iter = test.iterator();
        while(iter.hasNext())
        System.out.println(iter.next());
        
     }
}
