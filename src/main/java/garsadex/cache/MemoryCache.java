/*
 * Keeps bitmaps as soft references in an access-ordered map and tracks their estimated byte total.
 * Each put adds the new bitmap's size, then evicts the least recently used entries until the total
 * is back at or under the limit. The limit defaults to an eighth of the maximum heap.
 */
package garsadex.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class MemoryCache {

	private static final String TAG = "MemoryCache";
	
  /**
   * With the third argument true, iteration starts at the least recently read or written entry, so
   * trimCache evicts that entry first.
   */
  private Map<String,SoftReference<Bitmap>> cache = Collections.synchronizedMap(new LinkedHashMap<String,SoftReference<Bitmap>>(10,1.5f,true));
  private long maxSize = 1000000;
  private long currentSize = 0;

  public MemoryCache(){  
      //default use 1/8 available memory 
      setMaxSize(Runtime.getRuntime().maxMemory()/8);
  }
  
  private void trimCache() {
	  String logStr = "cache size=" + currentSize + " length=" + cache.size();
	  logStr = "cache limit=======" + maxSize;
	  if(currentSize > maxSize) {
		  Iterator<Entry<String, SoftReference<Bitmap>>> iter = cache.entrySet().iterator();   
		  while(iter.hasNext()) {  
			  Entry<String, SoftReference<Bitmap>> entry = iter.next();  
			  // An entry whose bitmap has already been reclaimed subtracts zero.
			  currentSize -= sizeOf(entry.getValue().get());  
			  iter.remove();  
			  if(currentSize <= maxSize) break;  
		  }  
		  logStr = "Clean cache. New size " + cache.size();
	  }	
  }

  public void clear(){
      cache.clear();
      currentSize = 0;
  }

  public Bitmap get2(String id){
      try{
          if(!cache.containsKey(id)){
        	  return null; 
          }
          // A reclaimed bitmap returns null here; the catch covers an entry removed between the
          // two calls.
          return cache.get(id).get();  
      }catch(NullPointerException e){
          return null;
      }
  }

  long sizeOf(Bitmap bitmap) { 
	if(bitmap == null) {
		return 0; 
	} else {
		// For example, a 100 by 50 ARGB_8888 bitmap has 400 row bytes, giving 20000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}  
  }  

  public void put(String id, Bitmap bitmap)  
  {  
      try 
      {  
          // Subtracting the old size first keeps a replaced key from being counted twice.
          if(cache.containsKey(id))  
              currentSize -= sizeOf(cache.get(id).get());  
           
          cache.put(id, new SoftReference<Bitmap>(bitmap));  
          currentSize += sizeOf(bitmap);  
      
          trimCache();  
      } 
      catch (Throwable th) 
      {  
          th.printStackTrace();  
      }  
  }

  public void remove(String url) {
		if (cache.containsKey(url)) {
			Bitmap b = cache.get(url).get();
			if (b != null) {
				currentSize -= sizeOf(b);
				// Only remove recycles the bitmap; put, clear and trimCache just drop references.
				b.recycle();
			}
			cache.remove(url);
		}
  }
  
  public void setMaxSize(long maxSize) { 
      // A new limit takes effect at the next put; nothing is evicted here.
      this.maxSize = maxSize;
      String sizeStr = new String("MemoryCache will use up to " + maxSize/1024./1024. + "MB");
  }  
}
