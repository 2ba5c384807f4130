/*
 * Turns one flat list of car brand beans into a RecyclerView with two kinds of rows. An entry
 * whose type is 1 becomes a brand row, showing the name and a logo loaded by Glide. Every other
 * type becomes a section title row showing the entry's head letter. The adapter also acts as a
 * SectionIndexer: getSections scans the list and records where each letter first appears, and
 * getPositionForSection reads those records, so getSections must run first. Brand-row clicks go to
 * the registered OnItemLongClickListener with the row's current position.
 */
package com.galvino.hardhittercharge.personinfo.carManager;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDSelectCarBrandBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    /**
     * Kept as given, not copied, so changes the caller makes show only after refreshList or
     * another notify call.
     */
    private List<HHDSelectCarBrandBean.HHDCarBrandBean> brands;
    /**
     * Passed to both holders' bind as the Glide context, so setActivity is needed before rows are
     * bound.
     */
    private BaseActivity activity;

    public CarBrandAdapter(List<HHDSelectCarBrandBean.HHDCarBrandBean> brands) {
        this.brands = brands;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshList() {
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, that is the bean's getType(): 1 gives a brand row,
        // any other value gives a section title.
        if (viewType == 1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_car_brand, parent, false);
            return new CarBrandViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_title, parent, false);
            return new SectionTitleViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Both branches read the same list position; title rows are ordinary entries in brands,
        // not a separate list.
        if (holder instanceof CarBrandViewHolder) {
            HHDSelectCarBrandBean.HHDCarBrandBean brand = brands.get(position);

            ((CarBrandViewHolder)holder).bind(brand, activity);
            View view = holder.itemView;
            // The listener is checked at bind time, so rows bound before setOnItemClickListener
            // get no click handler until they are bound again.
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The position is read when the click happens, not captured at bind, so it
                        // stays right after rows move; the long-click callback is used for a plain
                        // click.
                        int lastPositin = holder.getLayoutPosition();
                        listener.onItemLongClick(view, lastPositin);
                    }

                });
            }
        } else {

            HHDSelectCarBrandBean.HHDCarBrandBean brand = brands.get(position);
            ((SectionTitleViewHolder)holder).bind(brand, activity);

        }

    }


    @Override
    public int getItemCount() {
        return brands.size();
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }







    @Override
    public int getItemViewType(int position) {
        // This value decides which layout onCreateViewHolder inflates for the row.
        return brands.get(position).getType();
    }





    // section index
    @Override
    public Object[] getSections() {
        // Rebuilt on every call and kept in step with sectionPositions. Example: head letters A,
        // A, B, C give sections ["A","B","C"] and positions [0,2,3]; only a letter's first
        // appearance counts, so A, B, A gives ["A","B"].
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);

        for (int i = 0, size = brands.size(); i < size; i++) {
            String section = String.valueOf(brands.get(i).getHeadLetter());
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionPositions is created only in getSections, so that must have run first; an index
        // at or past the section count throws IndexOutOfBoundsException.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    private ArrayList<Integer> sectionPositions;


    /**
     * Looks up the logo and name views once per holder, so binding only sets content.
     */
    static class CarBrandViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView brandNameView;

        public CarBrandViewHolder(View itemView) {
            super(itemView);
            // 初始化 ViewHolder 中的 View
            logoView = itemView.findViewById(R.id.car_image_view);
            brandNameView = itemView.findViewById(R.id.car_model_name);
        }

        public void bind(HHDSelectCarBrandBean.HHDCarBrandBean brand, BaseActivity activity) {
            brandNameView.setText(brand.getBrand());

            Glide.with(activity).load(brand.getLogoUrl()).into(logoView);

        }


    }


    static class SectionTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public SectionTitleViewHolder(View itemView) {
            super(itemView);
            // 初始化 ViewHolder 中的 View
            titleView = itemView.findViewById(R.id.section_title_text_view);

        }

        public void bind(HHDSelectCarBrandBean.HHDCarBrandBean brand, BaseActivity activity) {
            titleView.setText(brand.getHeadLetter());

        }


    }

    private OnItemLongClickListener listener;

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }
}
