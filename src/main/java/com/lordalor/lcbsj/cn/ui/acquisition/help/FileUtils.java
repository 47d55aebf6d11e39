/*
 * Saves byte arrays under an "idcard" folder in the app's external files directory, reads a file
 * back into memory, and computes a file's MD5 as lowercase hex through bytesToHexString. The
 * methods are static and share no state, and most failures come back as null after a printed stack
 * trace.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.help;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * 保存内容到应用外部存储的idcard文件夹下
     *
     * @param data     需要保存的内容,byte[]格式
     * @param fileName 文件的名字
     * @param suffix   文件的后缀
     * @return 当保存成功时, 返回文件的绝对路径, 当保存失败时候，返回null
     */
    public static String saveFile(Context context, byte[] data, String fileName, String suffix) {
        if (data == null) {
            return null;
        }

        //文件的父目录
        File fileDir = context.getExternalFilesDir("idcard");
        // 文件不存在的时候创建
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                return null;
            }
        }
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            // The stored name is an underscore, then the given name, then the suffix as passed, so
            // "front" and ".jpg" give "_front.jpg"; no dot is added, so the suffix must carry its
            // own.
            fileName = "_" + fileName + suffix;
            String saveFilePath = fileDir + "/" + fileName;
            fos = new FileOutputStream(saveFilePath);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            return fileDir.getAbsolutePath() + "/" + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取文件的MD5校验码
     *
     * @param file 文件
     * @return String
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        int len;
        try (FileInputStream in = new FileInputStream(file)) {
            digest = MessageDigest.getInstance("MD5");
            // Only the len bytes actually read are hashed, so a 2500-byte file is fed in passes of
            // 1024, 1024 and 452.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    public static String bytesToHexString(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (data == null || data.length <= 0) {
            return null;
        }
        for (int index = 0; index < data.length; index++) {
            // Masking turns a signed byte into 0..255, so -1 becomes 255 and prints "ff" instead
            // of a sign-extended value.
            int v = data[index] & 0xFF;
            String hv = Integer.toHexString(v);
            // A leading zero keeps every byte at two characters, e.g. 10 gives "0a", so a 16-byte
            // MD5 digest yields 32 characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static byte[] getBytesFromFile(File f) {
        if (f == null) {
            return null;
        }
        try (FileInputStream stream = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
            byte[] b = new byte[4096];
            int n;
            // Copying in 4096-byte chunks into a growing buffer means the length need not be known
            // first; the whole file ends up in memory.
            while ((n = stream.read(b)) != -1)
                out.write(b, 0, n);
            stream.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
