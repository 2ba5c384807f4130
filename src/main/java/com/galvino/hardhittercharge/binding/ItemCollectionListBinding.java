/*
 * Binds a CardView-rooted list item layout to typed fields. bind looks up sixteen child views by
 * resource ID, one at a time in a fixed order, and goes on only while each one is found. When all
 * are present it passes them, with the cast root, to the private constructor, which keeps eleven
 * of them plus the root. The other five lookups only check that the layout has the expected shape.
 * A missing view ends in a NullPointerException that names the resource, so a caller gets either a
 * fully populated binding or none at all.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.mainpage.HHDFacilityListView;
import com.qdjyjt.charge.R;

public final class ItemCollectionListBinding implements ViewBinding {
    /**
     * tagView holds facility_tag_view. Like every public field here, it is never null once bind
     * has returned.
     */
    public final HHDFacilityListView tagView;
    /**
     * acIcon and dcIcon hold the ll_ac_gun_count and ll_dc_gun_count LinearLayout containers, not
     * image views. The count texts inside them are acCountText and dcCountText.
     */
    public final LinearLayout acIcon;
    public final LinearLayout dcIcon;
    /**
     * navigateButton is the ll_navigation LinearLayout. This class attaches no listener to it.
     */
    public final LinearLayout navigateButton;
    public final TextView rateText;
    public final TextView addressText;
    public final TextView distanceText;
    public final TextView nameText;
    public final TextView acCountText;
    public final TextView dcCountText;
    public final TextView priceText;

    /**
     * Positional and type-heavy, so the order must match bind's call exactly. bind passes the same
     * root object as both rootView and itemCollectListContentView. cancelCollection and
     * detailCollection are the cancel and detail labels and are dropped.
     */
    private ItemCollectionListBinding(
            CardView rootView,
            HHDFacilityListView facilityTagView,
            ImageView iconCancelCollection,
            ImageView iconDetailCollection,
            CardView itemCollectListContentView,
            LinearLayout linearAc,
            LinearLayout linearDc,
            LinearLayout linearAddress,
            TextView nextRateTip,
            TextView staAddress,
            TextView staDistance,
            TextView staName,
            LinearLayout stationMsg,
            TextView cancelCollection,
            TextView detailCollection,
            TextView acGunCount,
            TextView dcGunCount,
            TextView tvPrice
    ) {
        this.rootView = rootView;
        this.tagView = facilityTagView;
        this.acIcon = linearAc;
        this.dcIcon = linearDc;
        // navigateButton takes linearAddress, the ll_navigation container looked up right after
        // the two gun-count layouts.
        this.navigateButton = linearAddress;
        this.rateText = nextRateTip;
        this.addressText = staAddress;
        this.distanceText = staDistance;
        this.nameText = staName;
        // cancelCollection and detailCollection are skipped, so the gun counts start at acGunCount.
        this.acCountText = acGunCount;
        this.dcCountText = dcGunCount;
        this.priceText = tvPrice;
    }

    /**
     * Holds the view given to bind, cast to CardView. The same object was passed as
     * itemCollectListContentView.
     */
    private final CardView rootView;

    /**
     * Narrows ViewBinding's getRoot return type to CardView, so callers need no cast.
     */
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Expects view to be the inflated item root. Each step stores the ID in viewId before
     * searching, and the chain goes deeper only on a non-null result. So on failure viewId names
     * exactly the first missing view. findViewById also matches view itself, so an ID on the root
     * would be found too.
     */
    public static ItemCollectionListBinding bind(View view) {
        // viewId is shared by all sixteen lookups and is read only by the throw at the end.
        int viewId;
        viewId = R.id.facility_tag_view;
        // findViewById is generic, so if the layout holds a view of another class at this ID, the
        // assignment throws ClassCastException rather than the NullPointerException below.
        HHDFacilityListView facilityTagView = view.findViewById(viewId);
        if (facilityTagView != null) {
            viewId = R.id.icon_cancel_collection;
            ImageView iconCancelCollection = view.findViewById(viewId);
            if (iconCancelCollection != null) {
                viewId = R.id.icon_detail_collection;
                ImageView iconDetailCollection = view.findViewById(viewId);
                if (iconDetailCollection != null) {
                    // The root is cast only after the first three lookups. A layout missing
                    // facility_tag_view or either icon therefore fails with NullPointerException
                    // before a non-CardView root could throw ClassCastException here.
                    CardView rootView = (CardView) view;
                    viewId = R.id.ll_ac_gun_count;
                    LinearLayout linearAc = view.findViewById(viewId);
                    if (linearAc != null) {
                        viewId = R.id.ll_dc_gun_count;
                        LinearLayout linearDc = view.findViewById(viewId);
                        if (linearDc != null) {
                            viewId = R.id.ll_navigation;
                            LinearLayout linearAddress = view.findViewById(viewId);
                            if (linearAddress != null) {
                                viewId = R.id.next_rate_tip;
                                TextView nextRateTip = view.findViewById(viewId);
                                if (nextRateTip != null) {
                                    viewId = R.id.sta_adr_sd;
                                    TextView staAddress = view.findViewById(viewId);
                                    if (staAddress != null) {
                                        viewId = R.id.sta_dis_tv;
                                        TextView staDistance = view.findViewById(viewId);
                                        if (staDistance != null) {
                                            viewId = R.id.sta_name_sd;
                                            TextView staName = view.findViewById(viewId);
                                            if (staName != null) {
                                                // station_brief_info_view, like both icons and both
                                                // collection labels, is fetched only so that its
                                                // absence stops binding. The constructor discards
                                                // it.
                                                viewId = R.id.station_brief_info_view;
                                                LinearLayout stationMsg = view.findViewById(viewId);
                                                if (stationMsg != null) {
                                                    viewId = R.id.text_view_cancel_collection;
                                                    TextView cancelCollection = view.findViewById(viewId);
                                                    if (cancelCollection != null) {
                                                        viewId = R.id.text_view_detail_collection;
                                                        TextView detailCollection = view.findViewById(viewId);
                                                        if (detailCollection != null) {
                                                            viewId = R.id.tv_ac_gun_count;
                                                            TextView acGunCount = view.findViewById(viewId);
                                                            if (acGunCount != null) {
                                                                viewId = R.id.tv_dc_gun_count;
                                                                TextView dcGunCount = view.findViewById(viewId);
                                                                if (dcGunCount != null) {
                                                                    viewId = R.id.tv_price;
                                                                    TextView tvPrice = view.findViewById(viewId);
                                                                    if (tvPrice != null) {
                                                                        // rootView appears twice because the constructor has
                                                                        // separate root and content-view parameters, and
                                                                        // both receive the same object.
                                                                        return new ItemCollectionListBinding(
                                                                                rootView,
                                                                                facilityTagView,
                                                                                iconCancelCollection,
                                                                                iconDetailCollection,
                                                                                rootView,
                                                                                linearAc,
                                                                                linearDc,
                                                                                linearAddress,
                                                                                nextRateTip,
                                                                                staAddress,
                                                                                staDistance,
                                                                                staName,
                                                                                stationMsg,
                                                                                cancelCollection,
                                                                                detailCollection,
                                                                                acGunCount,
                                                                                dcGunCount,
                                                                                tvPrice);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID into its full
        // package:type/entry name, so a missing tv_price gives a message ending in id/tv_price. If
        // the ID has no resource name, getResourceName throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
