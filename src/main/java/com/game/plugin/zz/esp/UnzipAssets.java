package com.game.plugin.zz.esp;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {

    public static void releaseData(Context context, String zipName) {
        context.getSharedPreferences("yqqsdata", Context.MODE_PRIVATE);
        // 资源文件解压路径
        String workingPath = context.getFilesDir().getParent();
        //开始解压
        try {
            unZip(context, zipName, workingPath, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param zip            解压的文件
     * @param extractedPath  解压到哪个位置
     * @param rewrite        true 强制解压覆盖文件,false 遇到文件已存在则跳过解压
     * @throws IOException
     */
    public static void unZip(Context context, String zip, String extractedPath, boolean rewrite) throws IOException {
        File file = new File(extractedPath);
        if (!file.exists()) {
            file.mkdirs();//这里创建的是目录
        }
        InputStream inputStream = context.getAssets().open(zip);
        //输入流读取zip文件
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        File entryFile;
        byte[] buffer = new byte[1024 * 1024];
        int length = 0;
        //循环遍历zip包中所有的文件,包括文件,文件夹
        try {
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //如果entry是个目录，首先创建目录
                    entryName = extractedPath + File.separator + zipEntry.getName();
                    File folderFile = new File(entryName);
                    if (rewrite) {
                        folderFile.mkdir();
                    } else if (!rewrite && !folderFile.exists()) {
                        folderFile.mkdir();
                    }
                } else {
                    //如果entry是个文件，创建空的文件
                    entryName = extractedPath + File.separator + zipEntry.getName();
                    entryFile = new File(entryName);
                    if (rewrite) {
                        entryFile.createNewFile();
                    } else if (!rewrite && !entryFile.exists()) {
                        entryFile.createNewFile();
                    } else {
                        continue;
                    }
                    //打开文件输出流，将解压的内容输出到文件
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    try {
                        while ((length = zipInputStream.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } finally {
            zipInputStream.close();
        }
    }
}
