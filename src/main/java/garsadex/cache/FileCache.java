/*
 * Picks a cache directory and creates it if it is absent: a named folder on mounted external
 * storage, or else the app's cache directory. URLs starting with http map to files in that
 * directory, named by the URL's hash code; any other string is used as a plain file path.
 */
package garsadex.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {   
    private File cacheDir;   
    public FileCache(Context context, String cacheDirName){   
        //如果有SD卡则在SD卡中建一个目录存放缓存的图片   
        //没有SD卡就放在系统的缓存目录中
    	if(cacheDirName==null) cacheDirName="GarsaDex";
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){   
            cacheDir=new File(Environment.getExternalStorageDirectory(), cacheDirName);   
        }else{   
            // The given folder name is not used on this branch; files go straight into the
            // internal cache directory.
            cacheDir=context.getCacheDir();   
        }   
        if(!cacheDir.exists()) cacheDir.mkdirs();   
    }   
       
    public File getFile(String url){   
        //将url的hashCode作为缓存的文件名   
    	if(url.startsWith("http")){
    		String filename=String.valueOf(url.hashCode());   
            return new File(cacheDir, filename);   
    	}else{
    		return new File(url);
    	}
    }  
       
    public void clear(){   
        File[] files=cacheDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read.
        if(files==null) return;   
        for(File f:files)
            f.delete();   
    }

	public File getCacheDir() {
		return cacheDir;
	}
}
