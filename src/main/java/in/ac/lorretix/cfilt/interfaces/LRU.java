/*
 * Treats a LinkedHashMap's order as recency: addkey removes a key so the next put appends it, and
 * removeEldest drops the first key.
 */
package in.ac.lorretix.cfilt.interfaces;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class LRU {

	public static void addkey(LinkedHashMap map,String key){
		if(map.containsKey(key)){
			map.remove(key);
		}
	}
	
	public static void removeEldest(LinkedHashMap map){
		Iterator<String> iter = map.keySet().iterator();
		if(iter.hasNext()){
			String key = iter.next();
			map.remove(key);
		}
	}
	
}
