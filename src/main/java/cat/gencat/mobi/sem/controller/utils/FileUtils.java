/*
 * Caches the tips text for each language as the file tips.xml under the app's files directory, in
 * cache/<language name>. Saving requires external storage to be mounted even though the file is
 * written to internal storage. Reading a missing file gives an empty string. A separate helper
 * turns an InputStream into a single string.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.content.Context;
import android.os.Environment;

import cat.gencat.mobi.sem.model.ApplicationLanguage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    private static final String TAG = "FileUtils";
    private static final String TIPS_JSON = "tips.xml";

    public static void saveTipCache(Context context, String tipsXml, ApplicationLanguage language) {
        // When storage is not mounted the save is skipped and only a warning is logged.
        if (!isExternalStorageWritable()) {
            LogUtil.w(TAG, "External storage is not writable");
            return;
        }
        writeStringAsTipFile(context, tipsXml, language);
    }

    public static String readTipCache(Context context, ApplicationLanguage language) {
        return readTipFileAsString(context, language);
    }

    /**
     * Checks if external storage is available for read and write
     **/
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            LogUtil.d(TAG, "isExternalStorageWritable. true");
            return true;
        } else {
            LogUtil.d(TAG, "isExternalStorageWritable. false");
        }
        return false;
    }


    public static File getCacheDir(Context context, ApplicationLanguage language) {
        File cacheDir = new File(context.getFilesDir().getPath(), "cache" + File.separator + language.getName());
        LogUtil.d(TAG, "Trying to create directory: " + cacheDir.getAbsolutePath());
        // mkdirs also returns false when the directory already exists, so the error is logged on
        // every call after the first. The File is returned either way.
        if (!cacheDir.mkdirs()) {
            LogUtil.e(TAG, "Directory not created");
        }
        LogUtil.d(TAG, "Returning cache dir " + cacheDir.getAbsolutePath());
        return cacheDir;
    }

    /**
     * readLine strips line endings and the lines are joined with nothing between them, so "a\nb"
     * becomes "ab". A null stream or a read error returns null. The stream is left open.
     */
    public static String toString(InputStream inputStream) {

        if (inputStream == null) {
            return null;
        }
        try {

            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);

            return responseStrBuilder.toString();

        } catch (Exception e) {
            LogUtil.e(TAG, "Error converting inputstream to string", e);
            return null;
        }
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "Error closing resource", e);
            }
        }
    }

    private static String readTipFileAsString(Context context, ApplicationLanguage language) {
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A missing file is logged and gives ""; an error mid-read returns whatever was read
            // before it.
            reader = new BufferedReader(new FileReader(new File(getCacheDir(context, language), TIPS_JSON)));
            String str;
            while ((str = reader.readLine()) != null) {
                stringBuilder.append(str);
            }
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "Error reading file as string", e);
        } catch (IOException e) {
            LogUtil.e(TAG, "Error reading file as string", e);
        } finally {
            close(reader);
        }
        return stringBuilder.toString();
    }

    private static void writeStringAsTipFile(Context context, String tipsXml, ApplicationLanguage language) {
        try {
            File logfile = new File(getCacheDir(context, language), TIPS_JSON);
            // FileWriter replaces any existing file, and the finally block closes it even if the
            // write fails.
            FileWriter fileWriter = new FileWriter(logfile);
            try {
                fileWriter.write(tipsXml);
            } finally {
                fileWriter.close();
            }

        } catch (IOException e) {
            LogUtil.e(TAG, "Error writing string to file", e);
        }
    }

}
