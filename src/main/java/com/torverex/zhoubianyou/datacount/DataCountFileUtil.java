/*
 * Owns one append-only UTF-8 record file in an app-specific directory: writeCountData2SD appends
 * text and readFile returns a whole file. Both are static synchronized, so they share the class
 * lock, and within this process a read never interleaves with an append.
 */
package com.torverex.zhoubianyou.datacount;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 统计记录文件：每条记录一行追加到存储上的统计文件里，启动时整份读出上传，成功后清空
 */
public class DataCountFileUtil {

    private static final String FILE_NAME = "datacount.txt";

    /**
     * 统计文件所在目录（以/结尾）：应用的外部存储目录，没有时用内部存储
     */
    public static String getCOUNTPATH() {
        File base = App.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, so internal storage
        // is used in that case.
        if (base == null) {
            base = App.getInstance().getFilesDir();
        }
        return base.getAbsolutePath() + "/datacount/";
    }

    public static String getFILE_NAME() {
        return FILE_NAME;
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static boolean creatDir(String path) {
        // mkdirs also returns false when the directory already exists.
        return new File(path).mkdirs();
    }

    public static boolean creatFile(String path) {
        try {
            return new File(path).createNewFile();
        } catch (IOException e) {
            LogUtil.e("创建统计文件失败:" + e.getMessage());
            return false;
        }
    }

    /**
     * 追加一条统计记录；目录或文件不存在时先创建
     */
    public static synchronized void writeCountData2SD(String data) {
        File dir = new File(getCOUNTPATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The true flag opens the file in append mode. No separator is added, so each record must
        // carry its own line break.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, FILE_NAME), true), StandardCharsets.UTF_8)) {
            writer.write(data);
        } catch (IOException e) {
            // The failure is only logged: the record is dropped and the caller is not told.
            LogUtil.e("写统计文件失败:" + e.getMessage());
        }
    }

    /**
     * 读出整份文件，行之间保留\r\n
     */
    public static synchronized String readFile(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so every line, the last one included, gets
                // \r\n back.
                sb.append(line).append("\r\n");
            }
        }
        return sb.toString();
    }
}
