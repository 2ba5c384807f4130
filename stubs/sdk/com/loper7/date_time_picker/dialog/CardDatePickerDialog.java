// Stand-in for loper7's CardDatePickerDialog: a plain dialog with a title, a date picker and the choose button.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A centred platform Dialog with a DatePicker, where the library shows a bottom sheet of wheel
 * pickers.
 */
public class CardDatePickerDialog extends Dialog {
    private final Builder builder;

    CardDatePickerDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(builder.title);
        content.addView(title);
        final DatePicker picker = new DatePicker(getContext());
        final Calendar time = Calendar.getInstance();
        // There is no minimum or default time here, unlike the library's builder: the picker opens
        // on today, or on maxTime when that is earlier.
        if (builder.maxTime > 0) {
            picker.setMaxDate(builder.maxTime);
            if (time.getTimeInMillis() > builder.maxTime) {
                time.setTimeInMillis(builder.maxTime);
            }
        }
        picker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        content.addView(picker);
        Button choose = new Button(getContext());
        choose.setText(builder.chooseText);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                dismiss();
                if (builder.onChooseListener != null) {
                    builder.onChooseListener.invoke(time.getTimeInMillis());
                }
            }
        });
        content.addView(choose);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(content);
        setContentView(scroll);
    }

    public static final class Builder {
        private final Context context;
        private String title;
        private long maxTime;
        private String chooseText = "确定";
        private Function1<? super Long, Unit> onChooseListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String value) {
            title = value;
            return this;
        }

        public Builder setMaxTime(long millis) {
            maxTime = millis;
            return this;
        }

        // The stand-in's date picker has no wrap setting.
        public Builder setWrapSelectorWheel(boolean wrapSelector) {
            return this;
        }

        // The stand-in always shows year, month and day.
        public Builder setDisplayType(List<Integer> types) {
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            chooseText = text;
            onChooseListener = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(context, this);
        }
    }
}
