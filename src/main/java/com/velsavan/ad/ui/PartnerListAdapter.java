/*
 * Feeds a list view with one row per ad partner from AdConfigManager. Each row shows the name, the
 * version from the partner manager's info map, the runtime state, and a checkbox image from the
 * partner debug switch. The partner list and version map are read once in the constructor, while
 * runtime state and the switch are queried on every `getView`.
 */
package com.velsavan.ad.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.manager.AdPartnerManager;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import app.ad.init.DrawableIds;
import app.ad.init.IdResources;
import app.consent.ui.LayoutIds;

import java.util.List;
import java.util.Map;

public class PartnerListAdapter extends BaseAdapter {

    /**
     * Resolved when the adapter is created, so AdManager must already hold its partner manager by
     * then.
     */
    public AdPartnerManager partnerManager = AdManager.getInstance().getPartnerManager();

    public LayoutInflater inflater;

    public Map<String, String> partnerInfo;

    public List<AdPartner> partners;

    public PartnerListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        partnerInfo = partnerManager.getPartnerInfo();
        partners = AdConfigManager.getInstance().getAdPartnerList();
    }

    /**
     * Returns null only when there is no list. An index outside the list throws, though list views
     * ask only for positions below `getCount`.
     */
    public AdPartner getPartner(int position) {
        if (partners != null) {
            return partners.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (partners != null) {
            return partners.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getPartner(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PartnerViewHolder holder;
        // View-holder reuse: a new row is inflated and tagged with its holder only when no
        // recycled view is passed in.
        if (null == convertView) {
            convertView = inflater.inflate(LayoutIds.item_partner, parent, false);
            holder = new PartnerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PartnerViewHolder) convertView.getTag();
        }

        AdPartner partner = (AdPartner) getPartner(position);
        if (partner != null) {
            String version = partnerInfo.get(partner.name);
            // A partner missing from `partnerInfo` shows as "name - null", because string
            // concatenation prints null.
            String nameText =  partner.name + " - " + version;
            Partner adPartner = partnerManager.getPartnerRuntime(partner.name);
            // For example, admob with version string V gives "admob - V - actived". It gives
            // "admob - V - banned (" plus Build.DEVICE plus ")" when banned, and "admob - V -
            // unregistered" when no runtime partner exists.
            if (adPartner != null) {
                if (adPartner.getIsBanned()) {
                    nameText = nameText + String.format(" - banned (%s)", Build.DEVICE);
                } else {
                    nameText = nameText + " - actived";
                }
            } else {
                nameText = nameText + " - unregistered";
            }
            
            holder.nameView.setText(nameText);
            if (partnerManager.getPartnerDebugSwitch().isApbEnabled(partner.name)) {
                holder.checkBox.setImageResource(DrawableIds.ic_partner_check_box_on);
            } else {
                holder.checkBox.setImageResource(DrawableIds.ic_partner_check_box_normal);
            }
        } else {
            // A null entry clears the row, so a recycled view shows no stale text or checkbox.
            holder.nameView.setText("");
            holder.checkBox.setImageResource(DrawableIds.ic_partner_check_box_normal);
        }

        return convertView;
    }

    public class PartnerViewHolder {
        public TextView nameView;
        public ImageView checkBox;
        public PartnerViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(IdResources.name);
            checkBox = (ImageView) itemView.findViewById(IdResources.enabled_image_view);
        }
    }
}
