/*
 * Sidebar adapter with one row per MenuOptions constant, in declaration order.
 * setSelectedMenuOption stores the choice and notifies the list, so every visible row redraws.
 * Only the selected row gets a solid highlight color.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.MenuOptions;

public class SidebarMenuAdapter extends BaseAdapter {

    private Activity _ctx;
    private MenuOptions _selected;

    public SidebarMenuAdapter(Activity ctx, MenuOptions selected) {
        this._ctx = ctx;
        this._selected = selected;
    }

    public void setSelectedMenuOption(MenuOptions opt) {
        this._selected = opt;
        notifyDataSetChanged();
    }

    public MenuOptions getSelectedMenuOption() {
        return this._selected;
    }

    @Override
    public int getCount() {
        // The row count follows the enum, so adding a constant adds a row.
        return MenuOptions.values().length;
    }

    @Override
    public MenuOptions getItem(int position) {
        return MenuOptions.values()[position];
    }

    @Override
    public long getItemId(int position) {
        // The ordinal equals the position here, because getItem indexes values() directly.
        return getItem(position).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if(convertView == null) {
            convertView = _ctx.getLayoutInflater().inflate(R.layout.adapter_sidebar_menu_option, null);
            holder = new MenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder)convertView.getTag();
        }

        holder.decorate(_ctx, getItem(position), _selected);

        return convertView;
    }

    private static class MenuViewHolder {

        private TextView _tvTitle;

        public MenuViewHolder(View v) {
            _tvTitle = (TextView) v.findViewById(R.id.tv_title);
        }

        public void decorate(Activity ctx, MenuOptions opt, MenuOptions selected) {
            Resources res = ctx.getResources();
            _tvTitle.setText(res.getString(opt.getTextResId()));
            // Both branches set the background, because recycled rows may carry an earlier
            // highlight.
            if(opt == selected) {
                _tvTitle.setBackgroundColor(res.getColor(R.color.bg_menu_option_selected));
            } else {
                _tvTitle.setBackgroundResource(R.drawable.bg_menu_option_selector);
            }
        }
    }
}
