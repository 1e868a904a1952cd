/*
 * Batch-renames image files under a fixed storage root, stripping spaces and parentheses from
 * every name. renameUtil walks each city folder, and within it each density folder, lists that
 * folder's entries with getFileList, then calls rename for each entry and logs whether it worked.
 */
package com.tornerex.pingchang.utils;

import com.jiongbull.jlog.JLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReNameUtil {
    private static ReNameUtil instance;
    /**
     * Root under which city/density folders are looked up; it has a trailing slash, so paths are
     * built by plain concatenation.
     */
    private String path = "/storage/emulated/0/sc/11/";
    private ReNameUtil() {}

    public static synchronized ReNameUtil getInstance() {
        if (instance == null) {
            instance = new ReNameUtil();
        }
        return instance;
    }

    public void renameUtil(){
        List<String> city = new ArrayList<>();
        city.add("ab");
        city.add("bz");
        city.add("daz");
        city.add("dey");
        city.add("ganZ");
        city.add("guangAn");
        city.add("guangYuan");
        city.add("leS");
        city.add("liangShan");
        city.add("meishan");
        city.add("mianyang");
        city.add("nanchong");
        city.add("neijiang");
        city.add("panzhihua");
        city.add("suining");
        city.add("yaan");
        city.add("yibin");
        city.add("zigong");
        city.add("ziyang");

        List<String> Npath = new ArrayList<>();
        Npath.add("drawable-hdpi");
        Npath.add("drawable-xhdpi");
        Npath.add("drawable-xxhdpi");

        // 19 cities times 3 density folders gives 57 directories, each handled on its own.
        for (int i = 0; i < city.size(); i++) {
            for (int k = 0; k < Npath.size(); k++) {
                String fi = path + city.get(i) + "/"+ Npath.get(k) +"/";
                try {
                    List<String> files = getFileList(fi);
                    for (int s=0; s < files.size() ; s++){
                        String oldName = files.get(s);
                        // For example "icon (2).png" becomes "icon2.png"; a name with none of
                        // these characters maps to itself.
                        String newName = oldName.replace(" ","").replace("(","").replace(")","");
                        boolean success = rename(fi + oldName,fi + newName);
                        if (success){
                            JLog.e("ReNameUtil","----success----"+oldName);
                        } else {
                            JLog.e("ReNameUtil","----faild --- "+oldName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean rename(String old,String news){
        boolean isRe = false;
        File newName = new File(news);
        File oldName = new File(old);
        // Renames only when the source exists and the target is either the same path or not yet
        // present, so an existing file is never overwritten; "a (1).png" and "a1.png" in one
        // folder leave the first unrenamed.
        if (oldName.exists() && (old.equals(news) || !newName.exists())) {
            boolean isSuccess = oldName.renameTo(new File(news));
            if (isSuccess){
                JLog.e("","");
                isRe = true;
            }
        }
        return isRe;
    }

    public static synchronized List<String> getFileList(String path)throws Exception{
        List<String> items = new ArrayList<>();
        File f=new File(path);
        // listFiles returns null when the path is not a readable directory, which leaves the list
        // empty; subdirectory names are included alongside file names.
        File []files=f.listFiles();
        if(files!=null && files.length>=0) {//目录不存在时跳过
            for (int i = 0; i < files.length; i++) {
                File fs=files[i];
                items.add(fs.getName());

            }
            System.out.println("服务器文件数"+files.length);
        }
        return items;
    }
}
