/*
 * Reads phone contacts through the ContentResolver, only when both GET_ACCOUNTS and READ_CONTACTS
 * are granted. It keeps contacts whose name starts with "AA" in any case, drops repeats and sorts
 * them by name. It also collects the phone numbers of the members of the first contacts group
 * whose title contains a given text. It keeps the profile's saved AA contact (a "name:telephone"
 * string) in step with the profile's own AA list, writing the profile to file when the contact is
 * replaced. A lazily created instance in a static field is shared by all callers.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.model.AAContact;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfileSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ContactsUtils extends Activity {
    private static final String TAG = "ContactsUtils";
    private static final String AA = "AA";

    /**
     * Single shared instance; created on the first getInstance call and reused afterwards.
     */
    private static ContactsUtils contactsUtils;

    /**
     * The object is built with a plain constructor, not launched as an activity, so callers use it
     * only for these helper methods.
     */
    public static ContactsUtils getInstance() {
        if (contactsUtils == null) {
            contactsUtils = new ContactsUtils();
        }
        return contactsUtils;
    }

    /**
     * Returns the phone contacts whose name starts with "AA", without duplicates.
     */
    public List<AAContact> getAllAAContactsFromPhone(Context context) {
        // Contacts are added in the order the contacts provider returns them; each one is checked
        // against the ones already kept, so the first copy of a repeat wins.
        ArrayList<AAContact> listAux = new ArrayList<>();
        List<AAContact> listContact = getAllContactsFromPhone(context);
        for (AAContact contact : listContact) {
            if (contact.getName() != null) {
                // The match ignores case, so "aa Mare" and "AAron" both pass. A repeat needs the
                // same name (ignoring case) and the same number once spaces are removed, e.g. "600
                // 111 222" and "600111222".
                if (contact.getName().toUpperCase().startsWith(AA) && !isDuplicated(listAux, contact)) {
                    listAux.add(contact);
                }
            }
        }
        LogUtil.d(TAG, "Getting ICE AA contacts from device. Retreived: " + listAux.toString());
        if (listAux.isEmpty())
            LogUtil.d(TAG, "Zero contacts retrieved from device that matches AA. ");
        return listAux;
    }

    /**
     * Get ALL contacts that have telephone from Contacts app
     */
    private List<AAContact> getAllContactsFromPhone(Context context) {
        List<AAContact> list = new ArrayList<>();
        // Without both permissions the method returns an empty list, never null, so callers need
        // no null check.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContentResolver cr = context.getContentResolver();
            // The Phone table has one row per phone number, so a contact with two numbers gives
            // two entries here.
            Cursor cursorNumPhone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    null, null, null);
            if (cursorNumPhone != null) {
                while (cursorNumPhone.moveToNext()) {
                    String name = cursorNumPhone.getString(cursorNumPhone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String phoneNumber = cursorNumPhone.getString(cursorNumPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    list.add(new AAContact(name, phoneNumber));
                }
                cursorNumPhone.close();
            }
        } else
            Log.d("ContactUtils", "Permission Contacts has not benn granteed");
        return list;
    }

    public List<AAContact> getAllNumbersFromGroupId(String idGroup, Context context) {
        List<AAContact> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Cursor groups = null;
            // Only groups that are not deleted (0) and are visible (1) are returned, bound through
            // the two "?" placeholders in order.
            String where = ContactsContract.Groups.DELETED + "=? and " + ContactsContract.Groups.GROUP_VISIBLE + "=?";
            String[] params = new String[]{"0", "1"};
            ContentResolver cr = context.getContentResolver();
            groups = cr.query(ContactsContract.Groups.CONTENT_URI, null, where, params, null);

            if (groups != null) {
                // The cursor is moved by hand: it starts at the first row and steps forward only
                // when a group's title does not match, counted up to getCount rows.
                groups.moveToFirst();

                int num = groups.getCount();
                for (int i = 0; i < num; i++) {
                    String name = groups.getString(groups.getColumnIndex(ContactsContract.Groups.TITLE));
                    String id = groups.getString(groups.getColumnIndex(ContactsContract.Groups._ID));

                    // Case-insensitive substring match on the group title, e.g. idGroup "aa"
                    // matches the title "Urgent AA". The search stops at the first group that
                    // matches.
                    if (name != null && name.toUpperCase().contains(idGroup.toUpperCase())) {

                        // Selects the group-membership rows of this group, giving each member's
                        // display name and contact id.
                        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                                new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID},
                                ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "= ? AND "
                                        + ContactsContract.Data.MIMETYPE + "='"
                                        + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
                                new String[]{String.valueOf(id)}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                String firstName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                                long contactIDAux = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));

                                // For each member, every phone number it has becomes one AAContact
                                // that carries the member's display name.
                                Cursor phoneNumberCursor = context.getContentResolver()
                                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactIDAux,
                                                null, null);
                                if (phoneNumberCursor != null && phoneNumberCursor.moveToFirst()) {
                                    int phoneColumnIndex = phoneNumberCursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER);

                                    do {
                                        String phoneNumber = phoneNumberCursor.getString(phoneColumnIndex);
                                        list.add(new AAContact(firstName, phoneNumber));
                                    } while (phoneNumberCursor.moveToNext());
                                }
                                if (phoneNumberCursor != null) phoneNumberCursor.close();

                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) cursor.close();
                        // Only the first matching group is read. Because of this break, moveToNext
                        // is needed only in the branch where there is no match.
                        break;
                    } else
                        groups.moveToNext();
                }
                groups.close();
            }
        } else
            Log.d("ContactUtils", "Permission Contacts has not benn granteed");
        return list;
    }

    /**
     * Compares the candidate with each kept contact and stops at the first repeat. A candidate
     * with a null telephone is never treated as a repeat.
     */
    private boolean isDuplicated(ArrayList<AAContact> source, AAContact contactToAdd) {
        boolean isDuplicated = false;
        for (Iterator<AAContact> it = source.iterator(); it.hasNext() && !isDuplicated; ) {
            AAContact contact = it.next();
            if (contactToAdd.getName().equalsIgnoreCase(contact.getName())) {
                if (contactToAdd.getTelephone() != null) {
                    String contactTelephone = contactToAdd.getTelephone().replace(" ", "");
                    isDuplicated = contactTelephone.equalsIgnoreCase(contact.getTelephone().replace(" ", ""));
                }
            }
        }
        return isDuplicated;
    }

    /**
     * Returns the AA contacts sorted by name, or null if there are none.
     *
     * @return AA contact list or null.
     */
    public List<AAContact> getAAContactsList(Context context) {
        List<AAContact> result = getAllAAContactsFromPhone(context);
        // String.compareTo is case-sensitive, so for two names of equal length that differ only in
        // case, the one with uppercase letters sorts first ("AA x" before "aa x").
        Collections.sort(result, new Comparator<AAContact>() {
            @Override
            public int compare(AAContact aaContact, AAContact t1) {
                return aaContact.getName().compareTo(t1.getName());
            }
        });

        // An empty result becomes null, so callers must check for null rather than for an empty
        // list.
        return result.isEmpty() ? null : result;
    }

    /**
     * Returns "" if the application context cannot be obtained. If the saved contact's telephone
     * is not in the profile's AA list, the first list entry replaces it. The profile is then
     * written to file and the user saved through BaseApplication. In every other case the saved
     * value, which may be null, is returned unchanged.
     */
    public String setNewAAContactFromListIfMissing(Profile profile, Context context) {

        Context ctx;
        try {
            ctx = context.getApplicationContext();
        } catch (Exception e) {
            return "";
        }
        if (profile.getSettings().getAaContact() != null) {
            String currentAAContact = profile.getSettings().getAaContact();
            AAContact aaContactToCompare = getInstance().parserConctactStringToAaContact(currentAAContact);
            if (!getInstance().doesAaContactExistInAAList(profile, aaContactToCompare)) {
                if (profile.getSettings().getAaContactsList() != null) {
                    String newAAContact = profile.getSettings().getAaContactsList().get(0).toString();
                    LogUtil.d(TAG, "Missing saved AA contact: " + profile.getSettings().getAaContact() +
                            ", updating to first in list:" + newAAContact);
                    profile.getSettings().setAaContact(newAAContact);
                    ProfileBo.Factory.newInstance().saveProfileToFile(ctx, profile);

                    // The application context must be a BaseApplication, or this cast throws
                    // ClassCastException.
                    BaseApplication baseApplication = (BaseApplication) ctx.getApplicationContext();
                    baseApplication.saveUser();
                }
            }
        }

        return profile.getSettings().getAaContact();
    }

    /**
     * Matches on telephone only, ignoring case; names are not compared. Returns false when the
     * contact or the profile's list is null.
     */
    public boolean doesAaContactExistInAAList(Profile profile, AAContact aaContact) {
        if (aaContact != null && profile.getSettings().getAaContactsList() != null) {
            for (AAContact contact : profile.getSettings().getAaContactsList()) {
                if (contact.getTelephone().equalsIgnoreCase(aaContact.getTelephone())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the last contact with the same telephone, or 0 when none matches. For
     * the numbers [111, 222, 111] and target 111 the result is 2.
     */
    public int getAaContactPosition(List<AAContact> aaContactList, AAContact aaContact) {
        int result = 0;
        int index = 0;

        for (AAContact contact : aaContactList) {
            if (contact.getTelephone().equalsIgnoreCase(aaContact.getTelephone())) {
                result = index;
            }
            index++;
        }

        return result;
    }

    /**
     * Splits on ":", so the first part is the name and the second the telephone: "Name:600" gives
     * name "Name" and telephone "600". A null input gives null.
     */
    public AAContact parserConctactStringToAaContact(String aaContactSaved) {
        String[] result;
        if (aaContactSaved != null) {
            result = aaContactSaved.split(":");
            return new AAContact(result[0], result[1]);
        } else {
            return null;
        }
    }

    /**
     * True when sending the AA number is enabled but either the AA list or the selected AA contact
     * is still missing.
     */
    public Boolean mustShowDialog(ProfileSettings profileSettings) {
        return profileSettings.isSendAANumberEnabled() && (profileSettings.getAaContactsList() == null || profileSettings.getAaContact() == null);
    }


}
