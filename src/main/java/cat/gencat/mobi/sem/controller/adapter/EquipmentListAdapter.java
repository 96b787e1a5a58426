/*
 * Lists equipment ordered from nearest to farthest. Each time a list is set, the distance from the
 * last known location is written into every Equipment, the list is sorted in place, and the view
 * is refreshed. Rows reuse inflated views through a view holder, and a zero distance shows a
 * generic text instead of a number.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.content.Context;
import android.location.Location;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.EquipmentMapUtils;
import cat.gencat.mobi.sem.model.Equipment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EquipmentListAdapter extends BaseAdapter {

    private Context _ctx;
    private List<Equipment> _equipments;

    public EquipmentListAdapter(Context ctx, List<Equipment> equipments, Location lastKnown) {
        this._ctx = ctx;
        setEquipments(equipments, lastKnown);
    }

    /**
     * Distances must be computed before sorting, because the comparator reads them. The list must
     * not be null, since calculateDistance iterates it. The caller's list object is kept and
     * reordered.
     */
    public void setEquipments(List<Equipment> equipments, Location lastKnown) {
        calculateDistance(equipments, lastKnown);
        this._equipments = equipments;
        sortEquipmentsByDistance();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _equipments != null ? _equipments.size() : 0;
    }

    @Override
    public Equipment getItem(int position) {
        return _equipments != null ? _equipments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_ctx).inflate(R.layout.adapter_equipment, null);
            holder = new EquipmentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EquipmentViewHolder) convertView.getTag();
        }
        holder.decorate(getItem(position));
        return convertView;
    }

    private void calculateDistance(List<Equipment> equipments, Location lastKnown) {
        for (Equipment equipment : equipments) {
            if(lastKnown != null) {
                equipment.setDistance(lastKnown.distanceTo(equipment.getCoordinatesAsLocation()));
            } else {
                // Without a location every distance is 0. Collections.sort is stable, so the list
                // then keeps its incoming order.
                equipment.setDistance(0.0f);
            }
        }
    }

    private void sortEquipmentsByDistance() {
        Collections.sort(_equipments, new Comparator<Equipment>() {
            @Override
            public int compare(Equipment lhs, Equipment rhs) {
                // Ascending order, for example 120 m sorts before 850 m.
                return lhs.getDistance().compareTo(rhs.getDistance());
            }
        });
    }

    private static class EquipmentViewHolder {

        private TextView _name;
        private TextView _distance;
        private ImageView _poiType;

        public EquipmentViewHolder(View layout) {
            _name = (TextView) layout.findViewById(R.id.tv_name);
            _distance = (TextView) layout.findViewById(R.id.tv_distance);
            _poiType = (ImageView) layout.findViewById(R.id.iv_poi_type);
        }

        public void decorate(Equipment equipment) {
            _name.setText(Html.fromHtml(equipment.getName()));
            Float distance = equipment.getDistance();
            _poiType.setImageResource(equipment.getPoiResourceId());
            // A zero distance, which happens when there is no location or the location is exactly
            // at the point, shows the generic distance string.
            if(distance != null && distance != 0) {
                _distance.setText(EquipmentMapUtils.decorateDistance(distance));
            } else {
                _distance.setText(R.string.distance);
            }
        }

    }
}
