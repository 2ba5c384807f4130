/*
 * Holds a question row's title TextView, registers it with the base holder through addViews, and
 * sets it to the item's title; when the item is null, the earlier text stays in place.
 */
package com.galvino.hardhittercharge.personinfo.balance;

import android.view.View;
import android.widget.TextView;

import com.galvino.hardhittercharge.bean.personInfo.UserBalanceQuestionBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseViewHolder;
import com.qdjyjt.charge.R;

public class QuestionViewHolder extends BaseViewHolder {
    private TextView titleText;

    public QuestionViewHolder(View v, boolean isHeader) {
        super(v, isHeader);
        titleText = v.findViewById(R.id.balance_question_text);
        addViews(titleText);
    }

    public void bindTitle(UserBalanceQuestionBean.QuestionData data) {
        if (data != null) {
            titleText.setText(data.getTitle());
        }
    }

}
