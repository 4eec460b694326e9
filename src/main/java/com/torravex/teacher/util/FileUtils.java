/*
 * Static file helpers rooted at an app folder on external storage, falling back to the data
 * directory when external storage is not mounted. Each directory argument goes through getDirPath,
 * so callers pass a folder name, not a path; getDir and createDir also create that folder. The
 * class also writes, deletes and zips a folder's files, reads an asset as text and converts dp to
 * pixels.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.util.EncodingUtils;

public class FileUtils {

    /**
     * 应用程序在SD卡上的目录.
     */
    private static String basePath = "/sampleapp/app/teacher/";

    /**
     * 获得系统文件完整路径.
     * 
     * @param dir
     *            存放文件类目.
     * @return 文件完整路径.
     */
    private static String getDirPath(String dir) {
        String dirPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取SD卡根目录
            File sdCardDir = Environment.getExternalStorageDirectory();
            // basePath already ends with a slash and another is added, e.g. dir "tmp" gives
            // <root>/sampleapp/app/teacher//tmp/, which File treats like a single slash.
            dirPath = sdCardDir.getAbsolutePath() + basePath + "/" + dir + "/";
        } else { // 获取文件目录
            dirPath = Environment.getDataDirectory().getAbsolutePath() + basePath + "/" + dir + "/";
        }
        return dirPath;
    }

    /**
     * 获取临时文件夹.
     * 
     * @see #getDirPath(String).
     * @return 应用目录下的tmp子目录
     */
    public static File getTmpDir() {
        return getDir("tmp");
    }

    /**
     * 获取文件夹,父目录为应用目录(如SD卡中的[basePath][dir]/).
     * 
     * @param dir
     *            子目录.
     * @return 文件夹.
     */
    public static File getDir(String dir) {
        String dirPath = getDirPath(dir);
        File dirFile = new File(dirPath); // 新建文件

        if (!dirFile.exists()) { // 不存在则创建该目录
            // mkdirs creates every missing parent folder too.
            dirFile.mkdirs();
            com.apkfuns.logutils.LogUtils.d("mkdirs");
        }
        return dirFile;
    }

    /**
     * Same as getDir apart from the log text.
     */
    public static File createDir(String dir) {
        File file = new File(getDirPath(dir));
        if (!file.exists()) {
            com.apkfuns.logutils.LogUtils.d("createFile：" + file);
            file.mkdirs();
        }
        return file;
    }

    /**
     * 判断文件是否存在.
     * 
     * @param dir
     *            目录.
     * @param fileName
     *            文件名.
     * @return 文件是否存在.
     */
    public static boolean fileExists(String dir, String fileName) {
        File dirFile = new File(getDirPath(dir), fileName);
        return dirFile.exists();
    }

    /**
     * 删除指定路径下所有文件.
     * 
     * @param dir
     *            要删除文件夹.
     */
    public static void clearDir(String dir) {
        File dirFile = new File(getDirPath(dir));
        // Deletes the direct children, then the folder; File.delete removes a folder only when it
        // is empty.
        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].exists()) { // 如果文件存在
                    files[i].delete(); // 删除文件
                }
            }
            if (dirFile.exists()) {
                dirFile.delete();
            }
        }
    }

    /**
     * 删除文件.
     * 
     * @param dir
     *            文件所在目录.
     * @param fileName
     *            文件名.
     */
    public static void deleteFile(String dir, String fileName) {
        File file = new File(getDirPath(dir), fileName);
        if (file.exists()) {
            // 删除文件
            file.delete();
        }
    }

    /**
     * 创建文件.
     * 
     * @param dir
     *            目录.
     * @param fileName
     *            文件名.
     * @param content
     *            内容.
     */
    public static void writeFile(String dir, String fileName, String content) {
        // 新建文件
        File file = new File(createDir(dir), fileName);
        // The old file is removed so the new content replaces it wholly.
        if (file.exists()) {
            file.delete();
        }
        // 向文件写入数据
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // getBytes uses the platform default charset.
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException e) {
            com.apkfuns.logutils.LogUtils.e(e);
        }
    }

    public static File getZipFile(String dir, String fileName) {
        // Only builds the path and ensures the folder exists; the zip file is not created here.
        return new File(createDir(dir), fileName + ".zip");
    }

    // =============================== zip压缩文件 start

    /**
     * 把目录下的文件压缩.
     * 
     * @param soureDir
     *            要压缩的目的地.
     * @param zipFilePath
     *            压缩成的文件路径.
     */

    public static void zipDir(String soureDir, String zipFilePath) {
        // 添加".zip"，否则无法打开
        zipFilePath += ".zip";
        // The archive name is relative to the source folder, so the archive is written inside the
        // folder it packs.
        File soureFile = new File(getDirPath(soureDir));
        if (soureFile.isDirectory()) {
            // 打包之前，如果原先存在同名的zip文件，则先删除，否则会在该zip中不断累加打包
            if (fileExists(soureDir, zipFilePath)) {
                com.apkfuns.logutils.LogUtils.d("delete exist zipfile");
                File cacheFile = new File(createDir(soureDir), zipFilePath);
                cacheFile.delete();
            }
            // 获取其下所有文件的文件名
            String[] files = soureFile.list();
            try {
                // The file list was taken before this stream creates the archive, so the archive
                // is not packed into itself.
                FileOutputStream fos = new FileOutputStream(getDirPath(soureDir) + zipFilePath);
                ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
                byte[] bufs = new byte[1024 * 2];
                for (int i = 0; i < files.length; i++) {
                    // 创建ZIP实体，并添加进压缩包
                    FileInputStream fis = new FileInputStream(getDirPath(soureDir) + "/" + files[i]);
                    BufferedInputStream bis = new BufferedInputStream(fis, 1024 * 2);
                    // list() returns bare names, so each entry keeps its plain name at the archive
                    // root.
                    ZipEntry anEntry = new ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1));
                    zos.putNextEntry(anEntry);
                    // 读取文件内容并写到压缩包
                    int bytesRead = 0;
                    // Copies in 2 KB chunks until read returns -1.
                    while ((bytesRead = bis.read(bufs, 0, 1024 * 2)) != -1) {
                        zos.write(bufs, 0, bytesRead);
                    }
                    bis.close();
                }
                com.apkfuns.logutils.LogUtils.d("zipFile Success");
                zos.close();
            } catch (Exception ex) {
                com.apkfuns.logutils.LogUtils.e(ex);
            }
        }
    }

    // =============================== zip压缩文件 end

    public static int dpToPx(Context mContext, float dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.
        return (int) (dp * scale + 0.5f);
    }

    public static String getFileName(String pathandname) {

        // E.g. "a/b/c.txt" gives "c.txt"; a name with no slash comes back unchanged.
        int start = pathandname.lastIndexOf("/");

        if (start != -1) {
            return pathandname.substring(start + 1, pathandname.length());
        }
        else {
            return pathandname;
        }
    }
    
    public static String readAssetAsString(Context context, String fileName) {
        String res = "";
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            // Sizes the buffer from available(), reads once and decodes as UTF-8; on IOException
            // the empty string is returned.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            res = EncodingUtils.getString(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
