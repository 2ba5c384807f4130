package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.mainpage.HHDFacilityListView;
import com.qdjyjt.charge.R;

/**
 * Typed handles for a collection-list item whose root is a CardView. Eleven children are kept as
 * fields. The two icons, the two collection labels and station_brief_info_view are checked for
 * presence only.
 */
public final class ItemCollectionListBinding implements ViewBinding {
    public final HHDFacilityListView tagView;
    public final LinearLayout acIcon;
    public final LinearLayout dcIcon;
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
     * root object as both cardView and cardView2. textView through textView4 are next_rate_tip,
     * sta_adr_sd, sta_dis_tv and sta_name_sd. textView5 and textView6 are the cancel and detail
     * labels and are dropped. textView7 through textView9 are the AC count, DC count and price.
     */
    private ItemCollectionListBinding(
            CardView cardView,
            HHDFacilityListView hHDFacilityListView,
            ImageView imageView,
            ImageView imageView2,
            CardView cardView2,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            LinearLayout linearLayout4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9
    ) {
        this.rootView = cardView;
        this.tagView = hHDFacilityListView;
        this.acIcon = linearLayout;
        this.dcIcon = linearLayout2;
        this.navigateButton = linearLayout3;
        this.rateText = textView;
        this.addressText = textView2;
        this.distanceText = textView3;
        this.nameText = textView4;
        // textView5 and textView6 are skipped, so the gun counts start at textView7.
        this.acCountText = textView7;
        this.dcCountText = textView8;
        this.priceText = textView9;
    }

    private final CardView rootView;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order fixes which id an error names: the first null wins, and viewId still holds its
     * id at the throw. The root cast comes after the first three lookups. A missing
     * facility_tag_view or icon is therefore reported as NullPointerException before a
     * non-CardView root would raise ClassCastException.
     */
    public static ItemCollectionListBinding bind(View view) {
        int viewId;
        viewId = R.id.facility_tag_view;
        HHDFacilityListView facilityTagView = view.findViewById(viewId);
        if (facilityTagView != null) {
            viewId = R.id.icon_cancel_collection;
            ImageView iconCancelCollection = view.findViewById(viewId);
            if (iconCancelCollection != null) {
                viewId = R.id.icon_detail_collection;
                ImageView iconDetailCollection = view.findViewById(viewId);
                if (iconDetailCollection != null) {
                    // From here on, a root that is not a CardView fails with ClassCastException
                    // instead of the missing-view message.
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
                                                                        // rootView appears twice, as the binding root and in
                                                                        // the second CardView slot.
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
        // Only reached after a null lookup; viewId names that view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
