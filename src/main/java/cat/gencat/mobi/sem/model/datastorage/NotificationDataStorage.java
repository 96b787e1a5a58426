/*
 * Stores the app's flags and saved objects in Android SharedPreferences, opening a separate
 * private preferences file (mode 0) for each setting, named after the same key it stores. Booleans
 * and strings are written directly. The DEA store, the municipality list and the notification list
 * are turned into text by objectToString, which applies Java serialization and then Base64, and
 * are read back through stringToObject. The notification list and the SEND_INTEREST flag share the
 * NOTIFICATION_PREFS file. Readers fall back to false, null or an empty list when nothing was
 * written, and clearAllPreferences empties every file named in the preferences list.
 */
package cat.gencat.mobi.sem.model.datastorage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Log;

import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.CatalunyaLocation;
import cat.gencat.mobi.sem.model.DEAStorage;
import cat.gencat.mobi.sem.model.NotificationData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationDataStorage {

    private static final String TAG = "NotificationDataStorage";
    private static final String NOTIFICATION_PREFS = "NOTIFICATION_PREFS";
    private static final String NOTIFICATION_PREFS_ACCENGAGE = "NOTIFICATION_PREFS_ACCENGAGE";
    private static final String SEND_INTEREST = "SEND_INTEREST";
    private static final String EQUIPMENT_FILTER = "EQUIPMENT_FILTER";
    private static final String DEAS_LIST = "NEW_DEAS_LIST";
    private static final String FIRST_EXECUTION = "FIRST_EXECUTION";
    private static final String MUNICIPALITIES_SELECTED = "MUNICIPALITIES_SELECTED";
    private static final String MUNICIPALITIES_LIST = "MUNICIPALITIES_LIST";
    private static final String TIMESTAMP_FIRST_TIP = "TIMESTAMP_FIRST_TIP";
    private static final String LEGAL_ADVICE_READ = "LEGAL_ADVICE_READ";
    private static final String DATA_MANAGER_ADVICE_READ = "DATA_MANAGER_ADVICE_READ";

    /**
     * Covers every preferences file name passed to getSharedPreferences in this class, plus two
     * key names. clearAllPreferences walks this list, so a new file added above must also be added
     * here or it survives a reset.
     */
    private static final List<String> preferences = Arrays.asList(DEAS_LIST, NOTIFICATION_PREFS, NOTIFICATION_PREFS_ACCENGAGE, SEND_INTEREST, EQUIPMENT_FILTER, MUNICIPALITIES_LIST, MUNICIPALITIES_SELECTED, FIRST_EXECUTION, TIMESTAMP_FIRST_TIP, LEGAL_ADVICE_READ, DATA_MANAGER_ADVICE_READ);


    /**
     * Writes synchronously with commit, so the value is on disk before the method returns.
     * getTimestampFirstTip returns null until this has run once.
     */
    public static void saveTimestampFirstTip(Context context, String timestamp) {
        SharedPreferences prefs = context.getSharedPreferences(TIMESTAMP_FIRST_TIP, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(TIMESTAMP_FIRST_TIP, timestamp);
        editor.commit();
    }

    public static String getTimestampFirstTip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TIMESTAMP_FIRST_TIP, 0);
        return prefs.getString(TIMESTAMP_FIRST_TIP, null);
    }

    public static void saveIsMunicipalitiesSelected(Context context, boolean isSelected) {
        SharedPreferences prefs = context.getSharedPreferences(MUNICIPALITIES_SELECTED, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(MUNICIPALITIES_SELECTED, isSelected);
        editor.commit();
    }

    /**
     * A null context yields false instead of failing, the same answer as a file where the flag was
     * never set.
     */
    public static boolean isMunicipalitiesSelected(Context context) {
        boolean res;

        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(MUNICIPALITIES_SELECTED, 0);
        res = prefs.getBoolean(MUNICIPALITIES_SELECTED, false);

        return res;
    }

    public static void saveIsDeletedEquipmentsFilterToPreferences(Context context, boolean isFiltered) {
        SharedPreferences prefs = context.getSharedPreferences(EQUIPMENT_FILTER, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(EQUIPMENT_FILTER, isFiltered);
        editor.commit();
    }

    public static boolean isDeletedEquipmentsFilter(Context context) {
        boolean res;
        SharedPreferences prefs = context.getSharedPreferences(EQUIPMENT_FILTER, 0);
        res = prefs.getBoolean(EQUIPMENT_FILTER, false);

        return res;
    }

    /**
     * Unlike most writers here, this uses apply, which queues the disk write and returns at once.
     * If serialization throws, the editor is never applied and the earlier stored value stays.
     */
    public static void saveDeasToPreferences(Context context, DEAStorage deaList) {
        SharedPreferences prefs = context.getSharedPreferences(DEAS_LIST, 0);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putString(DEAS_LIST, NotificationDataStorage.objectToString(deaList));
            editor.apply();
        } catch (IOException e) {
            Log.e("NotificationDataStorage", ": " + e.getMessage());
        }
    }

    public static DEAStorage getDeasList(Context context) {
        LogUtil.d(TAG, "Getting application notification from preferences");

        String res;
        DEAStorage deaList = new DEAStorage();
        SharedPreferences prefs = context.getSharedPreferences(DEAS_LIST, 0);
        // With nothing saved, the default is the empty string, which gives ObjectInputStream no
        // stream header. It throws an IOException, so the method returns null rather than the
        // DEAStorage created above.
        res = prefs.getString(DEAS_LIST, "");

        try {
            deaList = (DEAStorage) NotificationDataStorage.stringToObject(res);

        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, ": " + e.getMessage());
            deaList = null;
        }
        return deaList;
    }

    public static void saveMunicipalitiesToPreferences(Context context, List<CatalunyaLocation> municipalities) {
        SharedPreferences prefs = context.getSharedPreferences(MUNICIPALITIES_LIST, 0);
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // The cast needs a Serializable list implementation such as ArrayList, and every
            // element must be serializable too. Otherwise writeObject throws
            // NotSerializableException, an IOException, and nothing is committed.
            editor.putString(MUNICIPALITIES_LIST, objectToString((Serializable) municipalities));

            editor.commit();
        } catch (IOException e) {
            Log.e("NotificationDataStorage", ": " + e.getMessage());
        }
    }

    /**
     * Follows the same decoding path as getDeasList. A null context, nothing stored or undecodable
     * text all give null, not an empty list.
     */
    public static List<CatalunyaLocation> getMunicipalitiesList(Context context) {
        if (context == null) {
            return null;
        }
        String res;
        List<CatalunyaLocation> municipalities = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(MUNICIPALITIES_LIST, 0);
        res = prefs.getString(MUNICIPALITIES_LIST, "");
        try {

            municipalities = (List<CatalunyaLocation>) stringToObject(res);

        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, ": " + e.getMessage());
            municipalities = null;
        }
        return municipalities;
    }

    /**
     * Looks at the stored list itself rather than the MUNICIPALITIES_SELECTED flag, and answers
     * true as soon as one entry reports isChecked. A missing or empty list gives false.
     */
    public static boolean hasMunicipalitiesSelected(Context context) {
        List<CatalunyaLocation> municipalities = getMunicipalitiesList(context);

        if (municipalities != null && municipalities.size() > 0) {
            for (CatalunyaLocation townMunicipality : municipalities) {
                if (townMunicipality.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the current list, puts the new item at index 0 so the newest comes first, and rewrites
     * the whole list. The editor comes from the NOTIFICATION_PREFS file and the list goes under
     * the NOTIFICATION_PREFS_ACCENGAGE key, matching getNotificationsList. If serialization fails,
     * commit still runs but has nothing to write.
     */
    public static void saveNotification(Context context, NotificationData notification) {
        SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_PREFS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        List<NotificationData> lista = getNotificationsList(context);
        lista.add(0, notification);

        try {
            editor.putString(NOTIFICATION_PREFS_ACCENGAGE, objectToString((Serializable) lista));

        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Unlike the other list readers, this never returns null. When nothing is stored the decode
     * throws and res keeps the empty list assigned before the try. A decoded null is also replaced
     * by an empty list.
     */
    public static List<NotificationData> getNotificationsList(Context context) {
        List<NotificationData> res;
        String lista;

        SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_PREFS, 0);
        lista = prefs.getString(NOTIFICATION_PREFS_ACCENGAGE, "");
        res = new ArrayList<>();
        try {
            res = (List<NotificationData>) stringToObject(lista);

        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, ": " + e.getMessage());
        }
        if (res == null)
            res = new ArrayList<>();
        return res;
    }

    /**
     * Shares the NOTIFICATION_PREFS file with the stored notification list, so clearing that file
     * removes both.
     */
    public static void saveInterestSend(Context context, boolean bol) {
        SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_PREFS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SEND_INTEREST, bol);
        editor.commit();
    }

    public static boolean getInterestSend(Context context) {
        boolean res;
        SharedPreferences prefs = context.getSharedPreferences(NOTIFICATION_PREFS, 0);
        res = prefs.getBoolean(SEND_INTEREST, false);

        return res;
    }

    /**
     * Serializes obj to bytes, then Base64-encodes them. os64 must be closed before b64 is read,
     * because close flushes the final partial block and padding; reading earlier would lose the
     * tail. Base64.DEFAULT wraps the output in lines, which the decoder in stringToObject accepts.
     */
    public static String objectToString(Serializable obj) throws IOException {
        ObjectOutputStream objectOutputStream;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(obj);
        byte[] data = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();

        ByteArrayOutputStream b64 = new ByteArrayOutputStream();
        Base64OutputStream os64 = new Base64OutputStream(b64, Base64.DEFAULT);
        os64.write(data);
        os64.close();
        b64.close();

        return new String(b64.toByteArray());
    }

    /**
     * Reverses objectToString by decoding Base64 while reading and deserializing one object, which
     * callers cast. An empty string throws an EOFException from the ObjectInputStream constructor,
     * and callers treat that as nothing stored.
     */
    public static Object stringToObject(String str) throws IOException, ClassNotFoundException {
        ObjectInputStream objectInputStream;
        Base64InputStream base64InputStream = new Base64InputStream(new ByteArrayInputStream(str.getBytes()), Base64.DEFAULT);

        objectInputStream = new ObjectInputStream(base64InputStream);
        Object object = objectInputStream.readObject();
        objectInputStream.close();
        return object;
    }


    /**
     * Empties each file in preferences with one synchronous commit per file. Every flag then reads
     * its default; for example, isntFirstExecution returns false afterwards.
     */
    public static void clearAllPreferences(Context context) {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        for (String preference : preferences) {
            prefs = context.getSharedPreferences(
                    preference, 0);
            editor = prefs.edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * The annotation silences the lint check that prefers apply. Here commit writes the flag
     * before the method returns.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveIsntFirstExecution(Context context, boolean isFirstExecution) {
        SharedPreferences prefs = context.getSharedPreferences(FIRST_EXECUTION, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FIRST_EXECUTION, isFirstExecution);
        editor.commit();
    }

    /**
     * Reads false on a fresh install, or after clearAllPreferences, until saveIsntFirstExecution
     * stores true.
     */
    public static boolean isntFirstExecution(Context context) {
        boolean res;
        SharedPreferences prefs = context.getSharedPreferences(FIRST_EXECUTION, 0);
        res = prefs.getBoolean(FIRST_EXECUTION, false);

        return res;
    }

    @SuppressLint("ApplySharedPref")
    public static void saveIsLegalAdviceRead(Context context, boolean isLegalAdviceRead) {
        SharedPreferences prefs = context.getSharedPreferences(LEGAL_ADVICE_READ, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LEGAL_ADVICE_READ, isLegalAdviceRead);
        editor.commit();
    }

    /**
     * Reads false until saveIsLegalAdviceRead has stored a value.
     */
    public static boolean isLegalAdviceRead(Context context) {
        boolean res;
        SharedPreferences prefs = context.getSharedPreferences(LEGAL_ADVICE_READ, 0);
        res = prefs.getBoolean(LEGAL_ADVICE_READ, false);
        return res;
    }

    @SuppressLint("ApplySharedPref")
    public static void saveIsDataManagerAdviceRead(Context context, boolean isDataManagerAdviceRead) {
        SharedPreferences prefs = context.getSharedPreferences(DATA_MANAGER_ADVICE_READ, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(DATA_MANAGER_ADVICE_READ, isDataManagerAdviceRead);
        editor.commit();
    }

    public static boolean isDataManagerAdviceRead(Context context) {
        boolean res;
        SharedPreferences prefs = context.getSharedPreferences(DATA_MANAGER_ADVICE_READ, 0);
        res = prefs.getBoolean(DATA_MANAGER_ADVICE_READ, false);
        return res;
    }

}
