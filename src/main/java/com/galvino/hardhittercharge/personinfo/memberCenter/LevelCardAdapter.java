/*
 * Creates one member-level card view per list entry by inflating item_member_level_card. The
 * holder keeps no view references and no data is bound to it, so the size of the list alone
 * decides how many cards appear.
 */
package com.galvino.hardhittercharge.personinfo.memberCenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.personInfo.MemberCenterLevelCardBean;
import com.qdjyjt.charge.R;

import java.util.List;

public class LevelCardAdapter extends RecyclerView.Adapter<LevelCardAdapter.LevelCardHolder> {

    /**
     * Held by reference, so getItemCount reports the list's current size each time it is called.
     */
    private List<MemberCenterLevelCardBean> cards;

    public LevelCardAdapter(List<MemberCenterLevelCardBean> cards) {
        this.cards = cards;
    }

    @NonNull
    @Override
    public LevelCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_level_card, parent, false);
        return new LevelCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelCardHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Changes to the shared list become visible only after the RecyclerView is told to
        // refresh.
        return this.cards.size();
    }

    static class LevelCardHolder extends RecyclerView.ViewHolder {

        public LevelCardHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
