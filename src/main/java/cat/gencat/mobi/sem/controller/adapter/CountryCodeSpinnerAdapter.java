/*
 * Feeds a spinner from the dial-code list that CountryCodesParser loads. The closed spinner shows
 * a compact "+ code" and the drop-down shows the country name with "(+code)". The constructor
 * keeps the list the parser returns, so every count, item and lookup refers to that one list. Two
 * lookups map a dial code or a country code back to a position, so a caller can preselect an
 * entry.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.CountryCode;
import cat.gencat.mobi.sem.model.parser.CountryCodesParser;

import java.util.List;

public class CountryCodeSpinnerAdapter extends BaseAdapter {

    private static final String TAG = "CountryCodeSpinnerAdapter";

    private final Activity _ctx;
    private final List<CountryCode> _codes;

    public CountryCodeSpinnerAdapter(Activity ctx) {
        _ctx = ctx;
        // The parser is initialized with the activity before its list is read, and the constructor
        // relies on that order.
        CountryCodesParser.initialize(ctx);
        _codes = CountryCodesParser.getCodes();
    }

    @Override
    public int getCount() {
        return _codes.size();
    }

    @Override
    public CountryCode getItem(int position) {
        return _codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so entries are identified by position only.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CountryCodeViewHolder holder;
        // Drop-down rows are recycled: a row is inflated only when none is passed in, and its
        // holder is cached in the tag so reuse skips findViewById.
        if (convertView == null) {
            convertView = _ctx.getLayoutInflater().inflate(R.layout.adapter_country_code_spinner_dropdown, parent, false);
            holder = new CountryCodeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CountryCodeViewHolder) convertView.getTag();
        }
        CountryCode cc = getItem(position);
        holder.name.setText(cc.getName());
        holder.code.setText("(+" + cc.getDialCode() + ")");
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed view ignores convertView and is inflated on every call, and only its code
        // field is filled.
        View view = _ctx.getLayoutInflater().inflate(R.layout.adapter_country_code_spinner, parent, false);
        CountryCodeViewHolder holder = new CountryCodeViewHolder(view);
        holder.code.setText("+ " + getItem(position).getDialCode());
        return view;
    }

    /**
     * Linear scan by dial code that returns the first match, or 0 when nothing matches, so an
     * unknown code selects the first entry; e.g. dial codes ["34","33"] give 1 for "33" and 0 for
     * "99".
     */
    public int getItemPosition(String dialCode){
        for (int i = 0; i < _codes.size(); i++){
            CountryCode cc = _codes.get(i);
            if (cc.getDialCode().equals(dialCode)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Scans by country code but, unlike getItemPosition, returns -1 when nothing matches, so
     * callers must check the result before selecting it.
     */
    public int getItemPositionByCode(String inputCode){
        LogUtil.d(TAG, "getItemPositionByCode");
        for (int i = 0; i < _codes.size(); i++){
            CountryCode cc = _codes.get(i);
            if (cc.getCode().equals(inputCode)){
                LogUtil.d(TAG, "found position: " + i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<CountryCode> getCountrycodes() {
        return _codes;
    }

    private static class CountryCodeViewHolder {

        TextView code;
        TextView name;

        public CountryCodeViewHolder(View root){
            this.code = (TextView) root.findViewById(R.id.tv_code);
            this.name = (TextView) root.findViewById(R.id.tv_name);
        }
    }
}
