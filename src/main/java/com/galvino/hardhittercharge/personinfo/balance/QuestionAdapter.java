/*
 * Renders balance question items as list rows built from the question row layout.
 * QuestionViewHolder finds the title view, and bindTitle fills it for each bound item. When the
 * base adapter reports a row click through onItemClick, the adapter passes it on to the listener
 * given to setOnItemClickListener, along with the row's item view and the adapter's position. With
 * no listener set, the click is dropped.
 */
package com.galvino.hardhittercharge.personinfo.balance;

import android.content.Context;
import android.view.View;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.UserBalanceQuestionBean;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.ui.Recycler.BaseRecyclerAdapter;
import com.qdjyjt.charge.R;

public class QuestionAdapter extends BaseRecyclerAdapter<UserBalanceQuestionBean.QuestionData, QuestionViewHolder> {
    private OnItemClickListener itemClickListener;

    public QuestionAdapter(Context ctx) {
        super(ctx);

        BaseActivity ba = (BaseActivity) ctx;
    }

    @Override
    protected QuestionViewHolder createViewHolder(View v, boolean isHeader) {
        return new QuestionViewHolder(v, isHeader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_balance_question;
    }

    @Override
    protected void onBindItem(int position, UserBalanceQuestionBean.QuestionData item, QuestionViewHolder holder) {
        holder.bindTitle(item);
    }

    @Override
    public void onItemClick(int position, UserBalanceQuestionBean.QuestionData item, QuestionViewHolder holder, View v) {
        View itemView = holder.itemView;
        if (null!=itemClickListener){
            itemClickListener.onItemClick(itemView,position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
