/*
 * Row holder that shows a user's profile fields, each falling back to a dash placeholder when
 * missing. decorate first runs the parent's genericData for the main image and swaps the small
 * icon for an edit icon. It then fills cip, name, gender, NIF, address, birthday and phone in
 * turn. Strings are checked by noHasData, gender by noHasDataGender, and the address by a null
 * check before getFullAddress joins its parts.
 */
package cat.gencat.mobi.sem.controller.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.model.Gender;
import cat.gencat.mobi.sem.model.UserStatic;
import cat.gencat.mobi.sem.model.entity.profile.AddressProfile;

public class UserViewHolder extends StaticViewHolder{

    private TextView cipTv;
    private TextView nameSurnameTv;
    private TextView genderTv;
    private TextView nifTv;
    private TextView addressTv;
    private TextView birthdayTv;
    private TextView phoneTv;

    /**
     * Placeholder shown for any missing field, and for an address whose parts are all empty.
     */
    private static final String BLANK_DATA = "--";

    public static UserViewHolder createHolder(ViewGroup parent, int viewType){
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user, parent, false);
        return new UserViewHolder(v);
    }

    public UserViewHolder(View itemView) {
        super(itemView);
        cipTv =(TextView) itemView.findViewById(R.id.tv_cip);
        nameSurnameTv =(TextView) itemView.findViewById(R.id.tv_name);
        genderTv =(TextView) itemView.findViewById(R.id.tv_gender);
        nifTv =(TextView) itemView.findViewById(R.id.tv_nif);
        addressTv =(TextView) itemView.findViewById(R.id.tv_address);
        birthdayTv =(TextView) itemView.findViewById(R.id.tv_birthday);
        phoneTv =(TextView) itemView.findViewById(R.id.tv_phone);
    }

    /**
     * This is an overload rather than an override, because it takes UserStatic, so it runs only
     * when the argument's static type is UserStatic; a StaticLink-typed reference still reaches
     * the inherited version. The title view is not set here.
     */
    public void decorate(UserStatic staticLink, boolean showIconSocialShare) {
        super.genericData(staticLink, showIconSocialShare);
        getIvSmallImage().setImageResource(R.drawable.icon_edit);
        if(noHasData(staticLink.getCip())){
            cipTv.setText(BLANK_DATA);
        }else{
            cipTv.setText(staticLink.getCip());
        }
        if(noHasData(staticLink.getName())){
            nameSurnameTv.setText(BLANK_DATA);
        }else{
            nameSurnameTv.setText(staticLink.getName());
        }
        if(noHasDataGender(staticLink.getGender())){
            genderTv.setText(BLANK_DATA);
        }else{
            genderTv.setText(staticLink.getGender().getTextResId());
        }
        if(noHasData(staticLink.getNif())){
            nifTv.setText(BLANK_DATA);
        }else{
            nifTv.setText(staticLink.getNif());
        }
        if(noHasDataAddress(staticLink.getAddress())){
            addressTv.setText(BLANK_DATA);
        }else{
            addressTv.setText(getFullAddress(staticLink.getAddress()));
        }
        if(noHasData(staticLink.getBirthday())){
            birthdayTv.setText(BLANK_DATA);
        }else{
            birthdayTv.setText(staticLink.getBirthday());
        }
        if(noHasData(staticLink.getPhone())){
            phoneTv.setText(BLANK_DATA);
        }else{
            phoneTv.setText(staticLink.getPhone());
        }
    }

    /**
     * Null and the empty string both count as missing; whitespace-only text such as " " counts as
     * data and is shown.
     */
    private boolean noHasData(String data){
        return data==null || data.contentEquals("");
    }

    /**
     * Gender.NONE is treated the same as null, so an unset gender also shows the placeholder.
     */
    private boolean noHasDataGender(Gender gender){
        return gender==null || gender.name()==null || gender==Gender.NONE;
    }

    /**
     * Joins the non-empty parts in the order street, number, flat, zip code, city, with a space
     * after each part and a comma after the flat. For example, street "Sol", number "3", flat
     * "2n", zip "08001" and city "Vic" give "Sol 3 2n, 08001 Vic". A street of "Sol" alone gives
     * "Sol " with a trailing space.
     */
    private String getFullAddress(AddressProfile addressProfile){
        String streetOriginal = addressProfile.getStreet();
        String numberOriginal = addressProfile.getNumber();
        String floorOriginal = addressProfile.getFlat();
        String zipCodeOriginal = addressProfile.getZipCode();
        String cityOriginal = addressProfile.getCity();

        String street = "";
        String number = "";
        String floor = "";
        String zipCode = "";
        String city = "";

        String fullAddress="";

        if(streetOriginal!=null && !streetOriginal.contentEquals("")){
            street = streetOriginal +" ";
            fullAddress=fullAddress+street;
        }
        if(numberOriginal!=null && !numberOriginal.contentEquals("")){
            number = numberOriginal +" ";
            fullAddress=fullAddress+number;
        }
        if(floorOriginal!=null && !floorOriginal.contentEquals("")){
            floor = floorOriginal+", ";
            fullAddress=fullAddress+floor;
        }
        if(zipCodeOriginal!=null && !zipCodeOriginal.contentEquals("")){
            zipCode = zipCodeOriginal +" ";
            fullAddress=fullAddress+zipCode;
        }
        if(cityOriginal!=null && !cityOriginal.contentEquals("")){
            city = cityOriginal;
            fullAddress=fullAddress+city;
        }
        // Reached when the profile exists but every part is null or empty, so the row shows the
        // placeholder instead of a blank.
        if(fullAddress.contentEquals("")){
            fullAddress=BLANK_DATA;
        }
        return fullAddress;
    }

    /**
     * Only a null profile counts as missing here; a profile whose parts are all empty is handled
     * inside getFullAddress.
     */
    private boolean noHasDataAddress(AddressProfile addressProfile){
        return addressProfile==null;
    }
}
